// Stand-in for the AppLovin SDK's postback service: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void a(b_2 a, d b, com.applovin.sdk.AppLovinPostbackListener c) {
    }

    public static void d(b_2 a) {
    }
}
