// Stand-in for Google Maps' BitmapDescriptor.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    /** The wrapped bitmap. */
    public final n0.a_2 wrapper;

    public BitmapDescriptor(n0.a_2 wrapper) {
        this.wrapper = wrapper;
    }
}
