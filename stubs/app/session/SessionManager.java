// Stand-in for the measurement SDK's session manager.
package app.session;

public class SessionManager {
    public Object core;
    public boolean initialized;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
