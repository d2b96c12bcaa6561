// Stand-in for the Play services tasks library's shared background executor.
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final ExecutorService executorService = Executors.newCachedThreadPool();

    private TaskExecutors() {}
}
