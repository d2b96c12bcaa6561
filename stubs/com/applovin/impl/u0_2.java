// Stand-in for the AppLovin SDK's ad presenter: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class u0_2 {
    public static void b(u0_2 a, q0_2 b, android.app.Activity c) {
    }
}
