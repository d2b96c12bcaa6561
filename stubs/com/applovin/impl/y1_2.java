// Stand-in for the AppLovin SDK's web view ad request: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class y1_2 {

}
