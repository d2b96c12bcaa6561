// Stand-in for the measurement preferences ("com.google.android.gms.measurement.prefs"): consent, ids, flags.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

public class SessionPrefs extends BaseComponent {
    public SharedPreferences cachedPreferences;
    public final StringPrefs adPersonalizationPref = new StringPrefs(this, "allow_personalized_ads");
    public final StringPrefs pendingConsentPref = new StringPrefs(this, "pending_consent");
    public final StringPrefs instanceIdPref = new StringPrefs(this, "app_instance_id");
    public final StringPrefs featureRolloutsPref = new StringPrefs(this, "feature_rollouts");
    public final StringPrefs dataPref = new StringPrefs(this, "default_event_parameters");
    public final StringPrefs startupFlag = new StringPrefs(this, "startup_done");
    public final TimestampStore firstOpenTimePref = new TimestampStore(this, "first_open_time");
    public final TimestampStore sessionIdPref = new TimestampStore(this, "session_id");
    public final SparseArray<Long> triggerTimestamps = new SparseArray<>();

    public SessionPrefs(MeasurementRuntime runtime) {
        super(runtime);
    }

    private Context context() {
        return ((MeasurementRuntime) runtime).context;
    }

    @Override
    public void onInitialize() {
        cachedPreferences = context().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    public SharedPreferences getPreferences() {
        if (cachedPreferences == null) {
            onInitialize();
        }
        return cachedPreferences;
    }

    public SharedPreferences getTcfPreferences() {
        return context().getSharedPreferences(context().getPackageName() + "_preferences", 0);
    }

    public ConsentSettings getConsentSettings() {
        return new ConsentSettings(getPreferences().getString("consent_settings", "100:"));
    }

    public ConsentUpdate getDmaConsent() {
        return new ConsentUpdate(getPreferences().getString("dma_consent_settings", "100:"));
    }

    public boolean canOverride(int source) {
        return ConsentSettings.hasPrecedence(source, getConsentSettings().source);
    }

    public Boolean getCollectionFlag() {
        SharedPreferences preferences = getPreferences();
        return preferences.contains("measurement_enabled") ? preferences.getBoolean("measurement_enabled", true) : null;
    }

    public void setCollectionFlag(Boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        (enabled == null ? editor.remove("measurement_enabled") : editor.putBoolean("measurement_enabled", enabled)).apply();
    }

    public void setDeferredCollection(boolean deferred) {
        getPreferences().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public SparseArray<Long> getTriggerTimestamps() {
        return triggerTimestamps;
    }

    /**
     * The 30-minute limit is fixed in this stub, whereas Firebase Analytics lets the app change
     * the session timeout through setSessionTimeoutDuration, with 30 minutes as the default.
     */
    public boolean isSessionExpired(long now) {
        return now - getPreferences().getLong("last_pause_time", 0L) > 1800000L;
    }
}
