// Stand-in for the AppLovin SDK's fullscreen ad activity: no ad is loaded here, so it does nothing.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void b(AppLovinFullscreenActivity a) {
    }
}
