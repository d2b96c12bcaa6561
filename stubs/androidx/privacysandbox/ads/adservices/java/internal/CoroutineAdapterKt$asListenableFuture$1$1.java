// Stand-in for the privacy-sandbox coroutine adapter's completion handler: passes the Deferred's outcome to the future's completer.
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

public final class CoroutineAdapterKt$asListenableFuture$1$1 implements Function1<Throwable, Unit> {
    private final CallbackToFutureAdapter.Completer<Object> completer;
    private final Deferred<Object> result;

    public CoroutineAdapterKt$asListenableFuture$1$1(CallbackToFutureAdapter.Completer completer, Deferred<Object> result) {
        this.completer = completer;
        this.result = result;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            completer.set(result.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
