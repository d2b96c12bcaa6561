// Stand-in for kotlinx-coroutines' CancellableContinuation under the renamed name app.tasks.bridge.TaskResultForwarder uses.
package completion;

public interface TaskCompleter {
    void cancel(Object cause);

    void complete(Object result);
}
