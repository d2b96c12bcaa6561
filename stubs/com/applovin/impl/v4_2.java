// Stand-in for the AppLovin SDK's ad response: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class v4_2 {

}
