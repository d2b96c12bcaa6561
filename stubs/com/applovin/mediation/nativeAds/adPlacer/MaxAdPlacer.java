// Stand-in for the AppLovin SDK's native ad placer: no ad is loaded here, so it does nothing.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void a(MaxAdPlacer a, int b) {
    }

    public static void b(MaxAdPlacer a) {
    }

    public static void c(MaxAdPlacer a, int b, java.util.Collection<?> c) {
    }
}
