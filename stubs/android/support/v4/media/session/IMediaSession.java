// Stand-in for media-compat's IMediaSession binder interface, implemented by IMediaSession$Stub$Proxy.
package android.support.v4.media.session;

import android.os.IInterface;

public interface IMediaSession extends IInterface {
}
