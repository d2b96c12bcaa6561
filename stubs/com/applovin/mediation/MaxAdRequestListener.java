// Stand-in for the AppLovin SDK's ad request listener: no ad is loaded here, so it does nothing.
package com.applovin.mediation;

public interface MaxAdRequestListener {

}
