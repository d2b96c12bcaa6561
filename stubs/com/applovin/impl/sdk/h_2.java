// Stand-in for the AppLovin SDK's SDK lifecycle task: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk;

public class h_2 {
    public static void b(h_2.a_2 a, int b) {
    }

    public static class a_2 {
    }
}
