// Stand-in for Google Maps' Marker (a = its delegate); keeps what the map would draw.
package y0;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class c_2 {
    public final u0.c_2 a;
    public final GoogleMap map;
    public LatLng position;
    public String title;
    public String snippet;
    public b_2 icon;
    public Object tag;

    public c_2(GoogleMap map, d options) {
        this.a = new u0.a_2(this);
        this.map = map;
        this.position = options.a;
        this.title = options.b;
        this.snippet = options.c;
        this.icon = options.d;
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
