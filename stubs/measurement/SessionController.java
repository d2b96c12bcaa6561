// Stand-in for the measurement controller: consent writes, collection flag and the trigger URI queue.
package measurement;

import android.content.SharedPreferences;
import android.support.v4.media.AppMeasurementCallback;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

public class SessionController extends BaseComponent {
    public final RemoteConfigState remoteState;
    public final AtomicReference<String> cachedInstanceId = new AtomicReference<>();
    public final Queue<TriggerUri> triggerQueue = new ArrayDeque<>();
    public boolean registeringTrigger;
    public int triggerRetryCount = 1;
    public SharedPreferences.OnSharedPreferenceChangeListener tcfListener;
    public ConsentListener tcfTask;
    public ConsentListener triggerTask;
    public AppMeasurementCallback eventInterceptor;
    public ConsentSettings currentConsent;
    public String tcfData;

    public SessionController(MeasurementRuntime runtime) {
        super(runtime);
        remoteState = new RemoteConfigState(runtime);
    }

    private SessionPrefs prefs() {
        return ((MeasurementRuntime) runtime).prefs;
    }

    public Queue<TriggerUri> getTriggerQueue() {
        return triggerQueue;
    }

    // No registration service here: each queued trigger is only recorded as handled for its source.
    public void processTriggerQueue() {
        TriggerUri trigger;
        while (!registeringTrigger && (trigger = triggerQueue.poll()) != null) {
            prefs().getTriggerTimestamps().put(trigger.source, trigger.timestampMillis);
        }
    }

    public void applyConsent(ConsentSettings settings, boolean persist) {
        if (prefs().canOverride(settings.source)) {
            prefs().getPreferences().edit().putString("consent_settings", settings.serialized).apply();
        }
    }

    public void setInitialConsent(ConsentSettings settings) {
        currentConsent = settings;
    }

    public void applyDmaConsent(ConsentUpdate update, boolean persist) {
        if (ConsentSettings.hasPrecedence(update.source, prefs().getDmaConsent().source)) {
            prefs().getPreferences().edit().putString("dma_consent_settings", update.serialized).apply();
        }
    }

    /**
     * User properties land in shared preferences under user_property_ plus the name, and origin
     * and fromApp are ignored; the measurement SDK instead keeps user properties in its local
     * SQLite database.
     */
    public void setUserProperty(String origin, String name, String value, boolean fromApp) {
        prefs().getPreferences().edit().putString("user_property_" + name, value).apply();
    }

    public void refreshTcfData() {
        tcfData = prefs().getTcfPreferences().getString("IABTCF_TCString", null);
    }

    public void applyCollectionFlag(Boolean enabled, boolean persist) {
        prefs().setCollectionFlag(enabled);
    }

    public void startCollection() {}
}
