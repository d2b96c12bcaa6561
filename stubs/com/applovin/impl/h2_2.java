// Stand-in for the AppLovin SDK's fullscreen ad view presenter: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class h2_2 {
    public static void a(h2_2 a, android.content.Context b, com.applovin.adview.AppLovinFullscreenAdViewObserver c, android.view.ViewGroup d) {
    }
}
