// Stand-in for the AppLovin SDK's internal message: no ad is loaded here, so it does nothing.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {

}
