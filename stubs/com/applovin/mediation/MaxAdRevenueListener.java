// Stand-in for the AppLovin SDK's ad revenue listener: no ad is loaded here, so it does nothing.
package com.applovin.mediation;

public interface MaxAdRevenueListener {

}
