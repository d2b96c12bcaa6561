// Stand-in for Google Maps' VisibleRegion (e = latLngBounds).
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds e;

    public VisibleRegion(LatLngBounds bounds) {
        this.e = bounds;
    }
}
