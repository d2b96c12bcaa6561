// Stand-in for media-compat's controller callback binder stub (renamed e_2) that session.f_2 registers per pending callback.
package android.support.v4.media.session;

import android.os.Binder;

public final class e_2 extends Binder {
}
