// Stand-in for the measurement SDK's event listener wrapper.
package com.google.android.gms.internal.measurement;

import analytics.EventListener;

public class h1_2 {
    public final EventListener listener;

    public h1_2(EventListener listener) {
        this.listener = listener;
    }
}
