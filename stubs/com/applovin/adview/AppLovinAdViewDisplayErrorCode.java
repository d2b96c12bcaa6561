// Stand-in for the AppLovin SDK's display error codes: no ad is loaded here, so it does nothing.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
