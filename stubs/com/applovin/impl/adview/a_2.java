// Stand-in for the AppLovin SDK's ad view controller: no ad is loaded here, so it does nothing.
package com.applovin.impl.adview;

public class a_2 {
    public static void m(a_2 a, String b, String c) {
    }

    public static void f(a_2 a, int b) {
    }
}
