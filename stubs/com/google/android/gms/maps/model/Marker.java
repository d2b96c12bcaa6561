// Stand-in for Google Maps' Marker; keeps what the map would draw.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    /** The marker delegate the app's binder calls go to. */
    public final u0.c_2 delegate;
    public final GoogleMap map;
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.delegate = new u0.a_2(this);
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public void remove() {
        map.markers.remove(this);
        if (map.infoWindowMarker == this) {
            map.infoWindowMarker = null;
        }
    }

    /** One info window at a time, and only for a marker on the map with a title. */
    public void showInfoWindow() {
        if (map.markers.contains(this) && title != null) {
            map.infoWindowMarker = this;
        }
    }

    public boolean isInfoWindowShown() {
        return map.infoWindowMarker == this;
    }
}
