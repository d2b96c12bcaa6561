/*
 * WebChromeClient of the app's WebViews (kind 0 MapFragment2, 1 app.ui.MapFragment, 3
 * UIHamburgerButton2): page console messages go to the log.
 */
package app.ui;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class MapChromeClient extends WebChromeClient {
    public final int kind;
    public final Object owner;

    public MapChromeClient(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Log.d("MapChromeClient" + kind, message.message() + " @" + message.sourceId() + ":" + message.lineNumber());
        return true;
    }
}
