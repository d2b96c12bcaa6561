// Stand-in for the AppLovin SDK's native ad renderer: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class s3_2 {
    public static void c(s3_2 a, String b, Runnable c) {
    }

    public static void b(s3_2 a, android.view.View b, java.util.List c) {
    }
}
