// Stand-in for the AppLovin SDK's native ad view: no ad is loaded here, so it does nothing.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void c(MaxNativeAdView a) {
    }
}
