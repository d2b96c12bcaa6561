// Stand-in for the AppLovin SDK's postback request: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk.network;

public class d {

}
