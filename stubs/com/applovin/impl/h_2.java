// Stand-in for the AppLovin SDK's ad view click handler: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class h_2 {
    public static void a(h_2 a, h_2.b_2 b, String c, String d) {
    }

    public static class b_2 {
    }
}
