// Stand-in for MediaBrowserCompat's debug switch.
package android.support.v4.media;

import android.util.Log;

public final class MediaDebug {
    public static final boolean enabled = Log.isLoggable("MediaBrowserCompat", Log.DEBUG);
}
