// Stand-in for the AppLovin SDK's internal messaging service: no ad is loaded here, so it does nothing.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(CommunicatorMessageImpl a) {
    }
}
