// Stand-in for the AppLovin SDK's mediated ad: no ad is loaded here, so it does nothing.
package com.applovin.mediation;

public interface MaxAd {

}
