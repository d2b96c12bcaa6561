// Stand-in for the measurement trigger-URI registration callback: its controller and trigger; a failure is logged.
package android.support.v4.media;

import android.util.Log;

public class AppMeasurementCallback {
    public Object controller;
    public Object triggerUri;

    public void prepareForSuccess() {}

    public void onFailure(Throwable error) {
        Log.w("FA", "Trigger URI registration failed", error);
    }
}
