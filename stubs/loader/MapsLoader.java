// Stand-in for Google Maps' MapsInitializer under its renamed name: nothing to load here.
package loader;

import android.content.Context;

public final class MapsLoader {
    public static boolean initialized = false;

    public static int initialize(Context context) {
        initialized = true;
        return 0;
    }
}
