/*
 * Draws a hamburger icon by loading a bundled HTML page into this WebView, and drives it from Java
 * by loading javascript: URLs. setStyle keeps the current HamburgerStyle on the Java side and
 * sends a script call only when the style actually changes, so repeated calls with the same style
 * do nothing. setColorTint pushes a new tint to the page as a #RRGGBB string.
 */
package com.sy.modulecomponent.Button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.InAppWebViewClient;

import app.ui.MapChromeClient;

import hamburger.HamburgerStyle;
import hamburger.HamburgerListener;

import bridge.JsInterface;

public class UIHamburgerButton2 extends WebView {
    /**
     * Always refers to this same view; it is assigned in the constructor and used as an alias for
     * calls on itself.
     */
    public UIHamburgerButton2 webView;
    public HamburgerStyle style;
    public int tintColor;

    @SuppressLint("SetJavaScriptEnabled")
    public UIHamburgerButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.style = HamburgerStyle.NORMAL;
        // Fallback tint, kept when there is no background tint list or it has no color for the
        // current drawable state.
        this.tintColor = Color.parseColor("#1BCDC3");
        ColorStateList colorStateList = this.getBackgroundTintList();
        if (colorStateList != null)
            this.tintColor = colorStateList.getColorForState(this.getDrawableState(), this.tintColor);
        webView = this;
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.clearHistory();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Page scripts reach the JsInterface object under the name Android_JSInterface.
        webView.addJavascriptInterface(new JsInterface(this), "Android_JSInterface");
        webView.setWebViewClient(new InAppWebViewClient(2, this));
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl("file:///android_asset/hamburger_list/hamburger.html");
        webView.setWebChromeClient(new MapChromeClient(3, this));
    }

    public void setListener(HamburgerListener listener) {
    }

    public HamburgerStyle getStyle() {
        return this.style;
    }

    public void setStyle(HamburgerStyle newStyle) {
        // Relies on NORMAL, CROSS and ARROW having ordinals 0, 1 and 2. Each case sends
        // gHamburger.action with that same number, and any other ordinal changes nothing.
        switch (newStyle.ordinal()) {
            case 0:
                if (this.style != HamburgerStyle.NORMAL) {
                    this.style = HamburgerStyle.NORMAL;
                    this.loadUrl("javascript:gHamburger.action(0);");
                }
                break;
            case 1:
                if (this.style != HamburgerStyle.CROSS) {
                    this.style = HamburgerStyle.CROSS;
                    this.loadUrl("javascript:gHamburger.action(1);");
                }
                break;
            case 2:
                if (this.style != HamburgerStyle.ARROW) {
                    this.style = HamburgerStyle.ARROW;
                    this.loadUrl("javascript:gHamburger.action(2);");
                }
        }

    }

    public void setColorTint(int color) {
        this.tintColor = color;
        // The mask keeps only the RGB bits, so alpha is dropped: 0x80FF0000 becomes "#FF0000".
        String hex = String.format("#%06X", 0xFFFFFF & color);
        webView.loadUrl("javascript:setColorTint('" + hex + "');");
    }
}
