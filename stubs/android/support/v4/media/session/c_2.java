// Stand-in for media-compat's IMediaSession binder interface (renamed c_2), implemented by session.a_2.
package android.support.v4.media.session;

import android.os.IInterface;

public interface c_2 extends IInterface {
}
