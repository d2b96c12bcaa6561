// Stand-in for the AppLovin SDK's ad task runner: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class d5_2 {
    public static void e(d5_2 a, r4 b, q4_2.a_2 c) {
    }
}
