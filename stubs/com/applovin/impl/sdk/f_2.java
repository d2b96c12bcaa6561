// Stand-in for the AppLovin SDK's SDK task: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk;

public class f_2 {
    public static void a(f_2 a) {
    }
}
