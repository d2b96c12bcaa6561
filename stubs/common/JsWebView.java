// Stand-in for the ads SDK WebView that runs JavaScript.
package common;

import android.content.Context;
import android.webkit.WebView;

public class JsWebView extends WebView {
    public JsWebView(Context context) {
        super(context);
    }
}
