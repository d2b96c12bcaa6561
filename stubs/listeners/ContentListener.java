// Stand-in for Google Maps' OnMarkerClickListener under its renamed name.
package listeners;

import com.google.android.gms.maps.model.Marker;

public interface ContentListener {
    boolean handleMarker(Marker marker);
}
