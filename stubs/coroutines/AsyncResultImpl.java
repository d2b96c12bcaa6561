// Stand-in for kotlinx-coroutines' JobSupport under the renamed name: hands on to a kotlinx.coroutines.Deferred.
package coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

public final class AsyncResultImpl implements AsyncResult {
    public final Deferred<Object> deferred;

    public AsyncResultImpl(Deferred<Object> deferred) {
        this.deferred = deferred;
    }

    public void onCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler) {
        deferred.invokeOnCompletion(onCancelling, invokeImmediately, handler);
    }
}
