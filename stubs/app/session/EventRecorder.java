// Stand-in for the measurement SDK's event recorder: keeps the user properties, sends no event.
package app.session;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EventRecorder {
    public Object core;
    public final Map<String, Object> userProperties = new HashMap<>();

    /**
     * This only logs origin and name at verbose level; params, the two flags and the time are
     * ignored.
     */
    public void logEventInternal(String origin, String name, Bundle params, boolean a, boolean b, long time) {
        Log.v("FA", "Event not sent: " + origin + " " + name);
    }

    public void logEvent(long time, Bundle params, String origin, String name) {
        logEventInternal(origin, name, params, true, true, time);
    }

    /**
     * This only stores the value in userProperties; the time and origin are ignored and nothing is
     * sent.
     */
    public void setUserProperty(long time, Object value, String origin, String name) {
        userProperties.put(name, value);
    }
}
