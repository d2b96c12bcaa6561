// Stand-in for the AppLovin SDK's consent-flow callback: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class c0_2 {
    public static void a(c0_2 a, boolean b, Runnable c) {
    }
}
