// Stand-in for the data-transport SDK's alarm receiver, with its request-code counter.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
