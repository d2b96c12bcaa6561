// Stand-in for the AppLovin SDK's ad view event listener: no ad is loaded here, so it does nothing.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {

}
