// Stand-in for the AppLovin SDK's file cache: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk;

public class c_2 {
    public static void a(c_2 a, java.io.File b, c_2.c_3 c, c_2.a_2 d) {
    }

    public static class c_3 {
    }

    public static class a_2 {
    }

    public interface b_2 {
        void a(a_2 result);
    }
}
