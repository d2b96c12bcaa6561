// Stand-in for the AppLovin SDK's banner ad view: no ad is loaded here, so it does nothing.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void n(MaxAdViewImpl a, com.applovin.impl.mediation.ads.a_2.a_3 b, com.applovin.impl.mediation.d.b_2 c) {
    }
}
