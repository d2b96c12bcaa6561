// Stand-in for a numbered error callback: logs the failure.
package handlers;

import android.util.Log;

public class IndexedHandler {
    public final int index;

    public IndexedHandler(int index) {
        this.index = index;
    }

    public void accept(Throwable error) {
        Log.w("IndexedHandler", "#" + index, error);
    }
}
