// Stand-in for the measurement SDK's listener-registration task: registers with the bound service, if any.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class w0_2 implements Runnable {
    private final k1_2 sdk;
    private final h1_2 listener;
    private final int kind;

    public w0_2(k1_2 sdk, h1_2 listener, int kind) {
        this.sdk = sdk;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (sdk.i == null) {
            return;
        }
        try {
            sdk.i.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            Log.w(sdk.a, "Failed to register event listener", e);
        }
    }
}
