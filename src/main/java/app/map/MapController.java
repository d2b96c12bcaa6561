/*
 * Callbacks from the map code: marker icons, camera moves, readiness, updates, selection and
 * rendering.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.maps.android.clustering.ClusterItem;

public interface MapController {
    BitmapDescriptor getMarkerIcon(PlaceItem item);

    void onMapMoved(double lat, double lng);

    void onMapReady(GoogleMap map);

    void onMapUpdate();

    void onPlaceSelected(PlaceItem item);

    void onInfoWindowClick(ClusterItem item);
}
