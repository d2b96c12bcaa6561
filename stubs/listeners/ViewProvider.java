// Stand-in for Google Maps' InfoWindowAdapter under its renamed name.
package listeners;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface ViewProvider {
    View getMarkerView(Marker marker);

    View getMarkerContent(Marker marker);
}
