// Stand-in for the AppLovin SDK's postback sender: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class x7 {
    public static void c(x7 a, com.applovin.impl.sdk.network.e_2 b, com.applovin.sdk.AppLovinPostbackListener c) {
    }
}
