// Stand-in for kotlinx-coroutines' CancellableContinuationImpl: hands cancel and complete on to a kotlinx.coroutines.CancellableContinuation.
package completion;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskCompleterImpl implements TaskCompleter {
    public final CancellableContinuation<Object> continuation;

    public TaskCompleterImpl(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void cancel(Object cause) {
        continuation.cancel((Throwable) cause);
    }

    @Override
    public void complete(Object result) {
        continuation.resumeWith(result);
    }
}
