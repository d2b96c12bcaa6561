// Stand-in for the measurement SDK's session preferences, kept in memory.
package app.session;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SessionPrefs {
    public long sessionTimeout = 1800000L;
    public final AtomicBoolean startPending = new AtomicBoolean();
    public final AtomicLong lastActiveTime = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> referrer = new AtomicReference<>();

    public boolean isSessionTimedOut(long time) {
        return time - lastActiveTime.get() > sessionTimeout;
    }
}
