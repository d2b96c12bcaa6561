// Stand-in for Google Maps' MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;

    /**
     * Accepts null, where Maps throws.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
