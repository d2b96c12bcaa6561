// Stand-in for the measurement dynamite service: a is its runtime; the listener call has no service to reach.
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o0_2;

import measurement.MeasurementRuntime;

public class AppMeasurementDynamiteService {
    public MeasurementRuntime a;

    public static void $r8$lambda$W3cgi1t5N0SU6fYxM9Fsh5qQfPc(AppMeasurementDynamiteService service, o0_2 listener) {}
}
