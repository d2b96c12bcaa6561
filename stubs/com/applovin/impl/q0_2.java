// Stand-in for the AppLovin SDK's ad presentation: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class q0_2 {

}
