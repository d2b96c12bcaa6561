// Stand-in for the measurement app-id tracker: package name, google_app_id resource, AdMob app id meta-data.
package measurement;

import android.content.Context;
import android.os.Bundle;

public class SessionTracker extends BaseComponent {
    public final Object options;
    public final long initTime;
    public String storedId;

    public SessionTracker(MeasurementRuntime runtime, Object options, long initTime) {
        super(runtime);
        this.options = options;
        this.initTime = initTime;
    }

    private Context context() {
        return ((MeasurementRuntime) runtime).context;
    }

    public String getPackageName() {
        return context().getPackageName();
    }

    public String getGmpAppId() {
        int id = context().getResources().getIdentifier("google_app_id", "string", getPackageName());
        return id == 0 ? null : context().getString(id);
    }

    public String getAdMobAppId() {
        Bundle meta = ((MeasurementRuntime) runtime).appContext.metaData();
        return meta == null ? null : meta.getString("com.google.android.gms.ads.APPLICATION_ID");
    }

    public void onIdChanged() {}
}
