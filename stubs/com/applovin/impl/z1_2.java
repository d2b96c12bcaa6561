// Stand-in for the AppLovin SDK's web view ad loader: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class z1_2 {
    public static void b(z1_2 a, String b, y1_2 c, org.json.JSONObject d) {
    }

    public static void a(z1_2 a, y1_2 b, java.util.List c) {
    }
}
