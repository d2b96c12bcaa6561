// Stand-in for the AppLovin SDK's mediated ad state: no ad is loaded here, so it does nothing.
package com.applovin.impl.mediation.d;

public class b_2 {

}
