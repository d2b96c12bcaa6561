// Stand-in for the AppLovin SDK's ad object: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk.ad;

public class b_2 {
    public static Object K(androidx.arch.core.util.Function a, com.applovin.impl.v4_2 b) {
        return null;
    }
}
