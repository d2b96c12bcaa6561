// Stand-in for the measurement SDK's core: holds its components, sends nothing.
package app.session;

import time.WallClock;

public class AnalyticsCore {
    public SessionPrefs prefs;
    public WallClock clock = new WallClock();
    public AnalyticsLog log;
    public EventRecorder recorder;
    public boolean enabled;
    private final Identity identity = new Identity();

    /**
     * This only logs the status; the error and body are ignored, whereas the measurement SDK
     * processes the network response.
     */
    public static void handleResponse(AnalyticsCore core, int status, Exception error, byte[] body) {
        checkLog(core.log);
        core.log.verbose.logWith(status, "Network response");
    }

    public static void checkPrefs(SessionPrefs prefs) {
        check(prefs);
    }

    public static void checkLog(AnalyticsLog log) {
        check(log);
    }

    public static void checkRecorder(EventRecorder recorder) {
        check(recorder);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Identity getIdentity() {
        return identity;
    }

    // The app instance identity of the measurement SDK.
    public static class Identity {
        public String appInstanceId;

        public void reset() {
            appInstanceId = null;
        }
    }
}
