/*
 * Android_JSInterface of hamburger.html: the page reads the button's style and tint when it loads.
 */
package bridge;

import android.webkit.JavascriptInterface;

import com.sy.modulecomponent.Button.UIHamburgerButton2;

public final class JsInterface {
    public final UIHamburgerButton2 button;

    public JsInterface(UIHamburgerButton2 button) {
        this.button = button;
    }

    @JavascriptInterface
    public int getStyle() {
        return button.style.ordinal();
    }

    @JavascriptInterface
    public String getColorTint() {
        return String.format("#%06X", 0xFFFFFF & button.tintColor);
    }
}
