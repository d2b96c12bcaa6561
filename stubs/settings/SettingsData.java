// Stand-in for the crash-reporting settings record built by SessionConfig.parseSettings.
package settings;

import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.s4_2;

public final class SettingsData {
    public final long expiresAtMillis;
    public final f2_2 sessionData;
    public final s4_2 featureFlags;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public SettingsData(long expiresAtMillis, f2_2 sessionData, s4_2 featureFlags,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
