// Stand-in for the AppLovin SDK's ad task: no ad is loaded here, so it does nothing.
package com.applovin.impl;

public class r4 {

}
