// Stand-in for the AppLovin SDK's ad executor hand-off: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class g4_2 {
    public static void a(g4_2 a, java.util.concurrent.Executor b, g4_2.b_2 c) {
    }

    public static class b_2 {
    }
}
