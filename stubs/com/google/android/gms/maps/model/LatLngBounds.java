// Stand-in for Google Maps' LatLngBounds (a(LatLng) = contains).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean a(LatLng point) {
        if (point.a < southwest.a || point.a > northeast.a) {
            return false;
        }
        // Bounds whose west edge lies east of the east edge cross the 180th meridian.
        if (southwest.b <= northeast.b) {
            return southwest.b <= point.b && point.b <= northeast.b;
        }
        return southwest.b <= point.b || point.b <= northeast.b;
    }

    @Override
    public String toString() {
        return "LatLngBounds{" + southwest + ", " + northeast + "}";
    }
}
