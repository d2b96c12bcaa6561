// Stand-in for the measurement SDK's log-event task: hands the event to the bound service, if any.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

public class f1_2 implements Runnable {
    private final k1_2 sdk;
    private final String origin;
    private final String name;
    private final Bundle params;

    public f1_2(k1_2 sdk, String origin, String name, Bundle params) {
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        if (sdk.i == null) {
            return;
        }
        try {
            sdk.i.logEvent(origin, name, params);
        } catch (RemoteException e) {
            Log.w(sdk.a, "Failed to log event", e);
        }
    }
}
