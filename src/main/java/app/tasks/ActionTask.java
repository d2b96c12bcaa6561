/*
 * Packs a deferred call into a Runnable: kind selects one static helper, and the four Object slots
 * carry its arguments, which are cast back to fixed types when run executes. The typed
 * constructors pin kind to 2, 3 or 9 and place each argument in the slot that case reads. The
 * five-argument constructor accepts any kind, so the caller must match the slot contents to that
 * kind or run fails with ClassCastException. Kind 0 posts a toast on MainActivity2, and every kind
 * without its own case, including 1, falls to the default event-scheduling path.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ant.cctv2022.MainActivity2;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.a1_2;
import com.applovin.impl.h2_2;
import com.applovin.impl.h_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.j_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1_2;
import com.applovin.sdk.AppLovinAd;

import java.io.File;
import java.util.logging.Logger;

import org.json.JSONObject;

import backend.EventBackend;
import callback.ScheduleCallback;
import delivery.DeliveryBackend;
import scheduling.EventScheduler;
import storage.LocalEventStore;
import transport.EventContext;
import transport.EventRecord;
import transport.SimpleEventContext;

public final class ActionTask implements Runnable {

    /**
     * This selects the branch in run; values 0 and 2 through 10 have their own case.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;
    /**
     * The slot names carry no fixed meaning; each kind reads them in its own order, e.g. kind 3
     * passes extraTwo before payload.
     */
    public final Object extraTwo;

    public ActionTask(a1_2 target, com.applovin.impl.adview.a_2 extra, Activity extraTwo, String payload) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.extraTwo = extraTwo;
        this.payload = payload;
    }

    public ActionTask(h_2 target, h_2.b_2 extraTwo, String payload, String extra) {
        this.kind = 3;
        this.target = target;
        this.extraTwo = extraTwo;
        this.payload = payload;
        this.extra = extra;
    }

    public ActionTask(String payload, j_2 target, ImageView extra, Uri extraTwo) {
        this.kind = 9;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    /**
     * Nothing checks that kind matches the slot types; a mismatch surfaces only when run casts the
     * slots.
     */
    public ActionTask(Object target, Object payload, Object extra, Object extraTwo, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity2 activity = (MainActivity2) target;
                String iconUrl = (String) payload;
                String message = (String) extra;
                String url = (String) extraTwo;

                // Only an https icon URL gets the toast with a Go action; anything else, e.g. an
                // http URL, gets a plain toast with the same 30000 duration.
                if (iconUrl.startsWith("https://")) {
                    activity.toastList.addToastView(2, message, 30000L, "Go", "Go", new androidx.transition.MultiCallback(activity, url, iconUrl, 2));
                } else {
                    activity.toastList.show(2, message, 30000L);
                }
                break;
            }
            case 2: {
                a1_2.b((a1_2) target, (com.applovin.impl.adview.a_2) extra, (Activity) extraTwo, (String) payload);
                break;
            }
            case 3: {
                h_2.a((h_2) target, (h_2.b_2) extraTwo, (String) payload, (String) extra);
                break;
            }
            case 4: {
                h2_2 h2Instance = (h2_2) target;
                ViewGroup container = (ViewGroup) payload;

                h2_2.a(h2Instance, (Context) extra, (AppLovinFullscreenAdViewObserver) extraTwo, container);
                break;
            }
            case 5: {
                l2_2.w((AppLovinAdViewEventListener) target, (AppLovinAd) payload, (AppLovinAdView) extra, (AppLovinAdViewDisplayErrorCode) extraTwo);
                break;
            }
            case 6: {
                MaxFullscreenAdImpl.d((MaxFullscreenAdImpl) target, (Activity) payload, (Context) extra, (com.applovin.impl.mediation.d.b_2) extraTwo);
                break;
            }
            case 7: {
                MaxFullscreenAdImpl.b((MaxFullscreenAdImpl) target, (String) payload, (String) extra, (Activity) extraTwo);
                break;
            }
            case 8: {
                com.applovin.impl.sdk.c_2.a((com.applovin.impl.sdk.c_2) target, (File) payload, (com.applovin.impl.sdk.c_2.c_3) extra, (com.applovin.impl.sdk.c_2.a_2) extraTwo);
                break;
            }
            case 9: {
                ImageViewUtils.d((String) payload, (j_2) target, (ImageView) extra, (Uri) extraTwo);
                break;
            }
            case 10: {
                z1_2.b((z1_2) target, (String) payload, (y1_2) extra, (JSONObject) extraTwo);
                break;
            }
            // This is reached by kind 1 and any value outside 0 and 2 through 10; target must be
            // an EventScheduler and payload a SimpleEventContext, because the backend name is read
            // through that cast.
            default: {
                EventScheduler scheduler = (EventScheduler) target;
                EventContext context = (EventContext) payload;
                ScheduleCallback callback = (ScheduleCallback) extra;
                EventRecord event = (EventRecord) extraTwo;

                Logger log = EventScheduler.LOGGER;
                try {
                    EventBackend transport = scheduler.backendRegistry.get(((SimpleEventContext) context).backendName);
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException rather than thrown out of run.
                    if (transport == null) {
                        String error = String.format("Transport backend '%s' is not registered", ((SimpleEventContext) context).backendName);
                        log.warning(error);
                        callback.onScheduled(new IllegalArgumentException(error));
                    } else {
                        // The guarded store write receives the decorated record returned by the
                        // backend, not the input event.
                        EventRecord decorated = ((DeliveryBackend) transport).decorate(event);
                        ((LocalEventStore) scheduler.guard).runGuarded(new androidx.transition.MultiCallback(scheduler, context, decorated, 7));
                        // Null signals success, and it is sent only after the guarded write call
                        // returns.
                        callback.onScheduled(null);
                    }
                } catch (Exception e) {
                    log.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                }
                break;
            }
        }
    }

}
