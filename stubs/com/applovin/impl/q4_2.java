// Stand-in for the AppLovin SDK's ad task queue: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class q4_2 {
    public static class a_2 {
    }
}
