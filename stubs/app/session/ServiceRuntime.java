// Stand-in for the measurement SDK's service runtime: runs posted work on one background thread.
package app.session;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServiceRuntime {
    public AnalyticsCore analytics;
    private final Scheduler scheduler = new Scheduler();

    public Scheduler getScheduler() {
        return scheduler;
    }

    // The worker the runtime posts to.
    public static class Scheduler {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void post(Runnable task) {
            executor.execute(task);
        }
    }
}
