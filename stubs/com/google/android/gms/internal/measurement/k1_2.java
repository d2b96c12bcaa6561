// Stand-in for the measurement SDK's client (AppMeasurement SDK): no service is bound, so work runs on its own worker.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class k1_2 {
    public final String a = "FA";
    public final ArrayList e = new ArrayList();
    public Service i;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void b(Runnable task) {
        worker.execute(task);
    }

    // The bound measurement service.
    public interface Service {
        void registerOnMeasurementEventListener(h1_2 listener) throws RemoteException;

        void logEvent(String origin, String name, android.os.Bundle params) throws RemoteException;
    }
}
