// Stand-in for the AppLovin SDK's ad: no ad is loaded here, so it does nothing.
package com.applovin.sdk;

public interface AppLovinAd {

}
