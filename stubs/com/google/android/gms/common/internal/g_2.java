// Stand-in for Play services' service-bound client: holds the connected service, if any.
package com.google.android.gms.common.internal;

public class g_2 extends k_2 {
    protected Object service;

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
