// Stand-in for Google Maps' OnInfoWindowClickListener under its renamed name.
package listeners;

import com.google.android.gms.maps.model.Marker;

public interface AdListener {
    void onMarkerAction(Marker marker);
}
