// Stand-in for the AppLovin SDK's SDK timer task: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 a) {
    }
}
