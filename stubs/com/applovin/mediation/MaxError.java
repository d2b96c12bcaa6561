// Stand-in for the AppLovin SDK's mediation error: no ad is loaded here, so it does nothing.
package com.applovin.mediation;

public interface MaxError {

}
