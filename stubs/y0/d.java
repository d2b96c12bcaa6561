// Stand-in for Google Maps' MarkerOptions (a = position, b = title, c = snippet, d = icon).
package y0;

import com.google.android.gms.maps.model.LatLng;

public final class d {
    public LatLng a;
    public String b;
    public String c;
    public b_2 d;

    public d position(LatLng position) {
        this.a = position;
        return this;
    }
}
