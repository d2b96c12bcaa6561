// Stand-in for the AppLovin SDK's SDK task callback: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk;

public class d {
    public static void d(d a, Object b) {
    }
}
