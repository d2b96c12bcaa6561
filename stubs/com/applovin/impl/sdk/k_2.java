// Stand-in for the AppLovin SDK's SDK task: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk;

public class k_2 {
    public static void a(k_2 a) {
    }
}
