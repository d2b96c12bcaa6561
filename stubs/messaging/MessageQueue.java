// Stand-in for an SDK message queue: runs posted critical sections on one background thread.
package messaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(eventstore.CriticalSection task) {
        executor.execute(task::execute);
    }
}
