// Stand-in for Play services' telemetry logging service proxy.
package telemetry;

import android.os.IBinder;

import binder.BaseProxy;

public class LogService extends BaseProxy {
    public LogService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
