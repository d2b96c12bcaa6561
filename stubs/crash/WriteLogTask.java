// Stand-in for Crashlytics' task that writes one log line.
package crash;

public class WriteLogTask implements Runnable {
    private final CrashController controller;
    private final long time;
    private final String message;

    public WriteLogTask(CrashController controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (controller.log) {
            // Lines stay in memory with no size cap, unlike Crashlytics' size-limited log file.
            controller.log.add(time + " " + message);
        }
    }
}
