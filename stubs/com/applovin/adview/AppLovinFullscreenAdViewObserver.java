// Stand-in for the AppLovin SDK's fullscreen ad view observer: no ad is loaded here, so it does nothing.
package com.applovin.adview;

public interface AppLovinFullscreenAdViewObserver {

}
