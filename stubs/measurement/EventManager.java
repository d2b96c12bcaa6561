// Stand-in for the measurement utilities: permissions, manifest components, app id comparison, result delivery.
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.l0_2;

public class EventManager extends BaseComponent {
    public EventManager(MeasurementRuntime runtime) {
        super(runtime);
    }

    public static boolean isReceiverEnabled(Context context) {
        return isEnabled(context, "com.google.android.gms.measurement.AppMeasurementReceiver", true);
    }

    public static boolean isServiceEnabled(Context context) {
        return isEnabled(context, "com.google.android.gms.measurement.AppMeasurementService", false);
    }

    private static boolean isEnabled(Context context, String name, boolean receiver) {
        ComponentName component = new ComponentName(context, name);
        try {
            PackageManager manager = context.getPackageManager();
            return (receiver ? manager.getReceiverInfo(component, 0) : manager.getServiceInfo(component, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isDebugPackage(String packageName, String debugPackage) {
        return debugPackage != null && debugPackage.equals(packageName);
    }

    public boolean supportsTriggerUris() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public boolean hasPermission(String permission) {
        return ((MeasurementRuntime) runtime).context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // An id counts as changed when both the current and the stored value are set and differ.
    public boolean appIdChanged(String gmpAppId, String storedGmpAppId, String adMobAppId, String storedAdMobAppId) {
        return changed(gmpAppId, storedGmpAppId) || changed(adMobAppId, storedAdMobAppId);
    }

    private static boolean changed(String current, String stored) {
        return !TextUtils.isEmpty(current) && !TextUtils.isEmpty(stored) && !current.equals(stored);
    }

    public void deliverLong(l0_2 listener, long value) {
        Bundle result = new Bundle();
        result.putLong("r", value);
        try {
            listener.u1(result);
        } catch (RemoteException e) {
            ((MeasurementRuntime) runtime).logger.warning.log(e, "Error returning long value to wrapper");
        }
    }
}
