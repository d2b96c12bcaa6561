// Stand-in for the AppLovin SDK's listener-call helper (no ad is ever shown, so these are not reached): no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class l2_2 {
    public static void w(com.applovin.adview.AppLovinAdViewEventListener a, com.applovin.sdk.AppLovinAd b, com.applovin.adview.AppLovinAdView c, com.applovin.adview.AppLovinAdViewDisplayErrorCode d) {
    }

    public static void H(com.applovin.mediation.MaxAdReviewListener a, String b, com.applovin.mediation.MaxAd c) {
    }

    public static void L(boolean a, com.applovin.mediation.MaxAdRevenueListener b, com.applovin.mediation.MaxAd c) {
    }

    public static void O(boolean a, com.applovin.mediation.MaxAdRequestListener b, String c) {
    }
}
