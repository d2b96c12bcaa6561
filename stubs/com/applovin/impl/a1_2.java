// Stand-in for the AppLovin SDK's in-app browser helper: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class a1_2 {
    public static void b(a1_2 a, com.applovin.impl.adview.a_2 b, android.app.Activity c, String d) {
    }

    public static void c(a1_2 a, com.applovin.impl.sdk.ad.b_2 b, androidx.browser.customtabs.CustomTabsSession c) {
    }

    public static void a(a1_2 a, java.util.List b, androidx.browser.customtabs.CustomTabsSession c) {
    }
}
