// Stand-in for the measurement app receiver (renamed be): a triggers-available broadcast works the trigger queue.
package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import measurement.MeasurementRuntime;

public class be extends BroadcastReceiver {
    private final MeasurementRuntime runtime;

    public be(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        runtime.logger.debug.log(intent.getAction(), "App receiver called");
        if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE".equals(intent.getAction())) {
            runtime.controller.processTriggerQueue();
        }
    }
}
