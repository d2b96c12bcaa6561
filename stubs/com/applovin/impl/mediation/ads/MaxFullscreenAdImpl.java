// Stand-in for the AppLovin SDK's fullscreen ad: no ad is loaded here, so it does nothing.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void d(MaxFullscreenAdImpl a, android.app.Activity b, android.content.Context c, com.applovin.impl.mediation.d.b_2 d) {
    }

    public static void b(MaxFullscreenAdImpl a, String b, String c, android.app.Activity d) {
    }

    public static void i(MaxFullscreenAdImpl a) {
    }

    public static class b_2 {
        public static void b(b_2 a, String b, com.applovin.mediation.MaxError c) {
        }
        public static void c(b_2 a) {
        }
    }
}
