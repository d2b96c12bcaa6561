/*
 * Bundles several small callbacks into one class whose behaviour depends on a kind code and two
 * stored objects. It can forward an event to two listeners, pass an earned reward to
 * GoogleMediationAdapter.a, run a row deletion or a dropped-event record as sync work, or link a
 * Deferred to a future completer. Each interface method casts target and argument to the types it needs.
 * Only the method that matches what the constructor received can therefore run without a
 * ClassCastException.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import events.Event;
import events.EventListener;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.Deferred;

import metrics.DropReason;

import store.EventStore;

import sync.SyncWork;

import upload.DroppedEventCount;
import upload.UploadTask;

public final class a_2 implements CallbackToFutureAdapter.Resolver, OnUserEarnedRewardListener, SyncWork, EventListener {
    public final Object argument;
    /**
     * Kind code; only execute reads it, choosing deletion for 2 and the dropped-count path for any
     * other value.
     */
    public final int kind;
    public final Object target;

    /**
     * The parameter order differs from the field declaration order.
     */
    public a_2(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // events.EventListener
    public final void onEvent(Event event) {
        EventListener first = (EventListener) this.target;
        EventListener second = (EventListener) this.argument;
        // Events reach target before argument; if target throws, argument never sees the event.
        first.onEvent(event);
        second.onEvent(event);
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem item) {
        GoogleMediationAdapter.a((GoogleMediationAdapter) this.target, (String) this.argument, item);
    }

    @Override // sync.SyncWork
    public final Object execute() {
        switch (this.kind) {
            case 2: {
                UploadTask uploadTask = (UploadTask) this.target;
                Iterable ids = (Iterable) this.argument;
                EventStore eventStore = (EventStore) uploadTask.eventStore;
                // Skipped when ids is empty, so no statement is compiled for an empty IN list.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toInClause(ids);
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                UploadTask uploadTask = (UploadTask) this.target;
                Map counts = (Map) this.argument;
                // Each entry becomes one DroppedEventCount whose key is the map key and whose
                // count is the Integer value widened to long, all with reason INVALID_PAYLOD; e.g.
                // an entry "a" to 3 records one count of 3 for "a".
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    EventStore metricsStore = (EventStore) uploadTask.metricsStore;
                    metricsStore.recordDroppedEvents(new DroppedEventCount(count, key, reason));
                }
                return null;
            }
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Deferred result = (Deferred) this.target;
        // Wraps completer and result in a handler and registers it for the result's completion
        // with the flags false and true; the object in argument is then returned to the adapter
        // unchanged.
        CoroutineAdapterKt$asListenableFuture$1$1 handler = new CoroutineAdapterKt$asListenableFuture$1$1(completer, result);
        result.invokeOnCompletion(false, true, handler);
        return this.argument;
    }
}
