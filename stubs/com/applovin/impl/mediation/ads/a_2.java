// Stand-in for the AppLovin SDK's mediated ad: no ad is loaded here, so it does nothing.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {
    }
}
