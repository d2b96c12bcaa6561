// Stand-in for kotlinx-coroutines' LimitedDispatcher: a task queue run by at most parallelism workers on dispatcher.
package dispatchers;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class LimitedDispatcher extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<LimitedDispatcher> WORKER_COUNT =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "workers");
    public final CoroutineDispatcher dispatcher;
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile int workers;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    // The next queued task; with none left the calling worker retires and null is returned.
    public Runnable nextTask() {
        Runnable task = queue.poll();
        if (task == null) {
            WORKER_COUNT.decrementAndGet(this);
        }
        return task;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        if (WORKER_COUNT.incrementAndGet(this) > parallelism) {
            WORKER_COUNT.decrementAndGet(this);
            return;
        }
        // Each worker drains the queue until it is empty, whereas the kotlinx LimitedDispatcher
        // worker dispatches itself again after every 16 tasks so that others can run.
        dispatcher.dispatch(this, () -> {
            Runnable task = nextTask();
            for (; task != null; task = nextTask()) {
                task.run();
            }
        });
    }
}
