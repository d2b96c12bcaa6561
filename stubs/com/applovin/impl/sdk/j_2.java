// Stand-in for the AppLovin SDK's SDK instance: no ad is loaded here, so it does nothing.
package com.applovin.impl.sdk;

public class j_2 {

}
