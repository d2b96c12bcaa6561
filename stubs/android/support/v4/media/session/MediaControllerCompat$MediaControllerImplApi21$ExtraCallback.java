// Stand-in for media-compat's controller callback binder stub that MediaControllerCompat$MediaControllerImplApi21 registers per pending callback.
package android.support.v4.media.session;

import android.os.Binder;

public final class MediaControllerCompat$MediaControllerImplApi21$ExtraCallback extends Binder {
}
