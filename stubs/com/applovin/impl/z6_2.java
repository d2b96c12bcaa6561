// Stand-in for the AppLovin SDK's background task hook: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class z6_2 {
    public static void c() {
    }
}
