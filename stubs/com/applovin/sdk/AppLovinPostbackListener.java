// Stand-in for the AppLovin SDK's postback listener: no ad is loaded here, so it does nothing.
package com.applovin.sdk;

public interface AppLovinPostbackListener {

}
