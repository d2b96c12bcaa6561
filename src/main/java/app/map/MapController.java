/*
 * Callbacks from the map code: marker icons, camera moves, readiness, updates, selection and
 * rendering.
 */
package app.map;

import y.a_2;

public interface MapController {
    y0.b_2 getMarkerIcon(PlaceItem item);

    void onMapMoved(double lat, double lng);

    void onMapReady(a_2 map);

    void onMapUpdate();

    void onPlaceSelected(PlaceItem item);

    void onInfoWindowClick(d4.b_2 item);
}
