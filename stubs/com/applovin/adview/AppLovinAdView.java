// Stand-in for the AppLovin SDK's ad view: no ad is loaded here, so it does nothing.
package com.applovin.adview;

public class AppLovinAdView {

}
