// Stand-in for the measurement config: flag lookups and manifest meta-data defaults.
package measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppContext extends BaseComponent {
    public String debugPackage;
    public UploadContext uploadContext;

    public AppContext(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void loadVersion() {}

    public boolean isEnabled(String appId, FlagKey flag) {
        return Boolean.TRUE.equals(flag.get(appId));
    }

    public Bundle metaData() {
        Context context = ((MeasurementRuntime) runtime).context;
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public Boolean getManifestBoolean(String key) {
        Bundle meta = metaData();
        return meta != null && meta.containsKey(key) ? meta.getBoolean(key) : null;
    }

    public ConsentState getConsentDefault(String key, boolean fallback) {
        Boolean value = getManifestBoolean(key);
        return value == null ? ConsentState.UNINITIALIZED : value ? ConsentState.GRANTED : ConsentState.DENIED;
    }

    public boolean isServiceSide() {
        return "com.google.android.gms".equals(((MeasurementRuntime) runtime).context.getPackageName());
    }

    public boolean hasCollectionOverride() {
        return getManifestBoolean("firebase_analytics_collection_enabled") != null;
    }
}
