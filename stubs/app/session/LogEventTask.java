// Stand-in for the measurement SDK's task that logs an event for an app id on the worker.
package app.session;

import android.os.Bundle;
import android.util.Log;

public class LogEventTask implements Runnable {
    public final Object owner;
    public final String appId;
    public final String name;
    public final Bundle params;

    public LogEventTask(Object owner, String appId, String name, Bundle params) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.v("FA", "Event not sent: " + appId + " " + name);
    }
}
