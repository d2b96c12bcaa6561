/*
 * Handles camera changes by first rebuilding the visible markers. It then stores the camera target
 * and zoom in MapSettings, where ClusterRenderer reads the zoom, and reports the new position to
 * the fragment's listener.
 */
package app.map;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraMoveListener implements w0.b_2 {
    public final MapFragment owner;

    public CameraMoveListener(MapFragment owner) {
        this.owner = owner;
    }

    /**
     * When map changed.
     * Update clustered-layer.
     */
    @Override
    public final void b() {
        int i = MapFragment.defaultMode;
        MapFragment owner = this.owner;
        owner.refreshMarkers();

        // Read the camera position.
        CameraPosition cameraPosition = owner.map.b();
        double lat0 = Math.floor(cameraPosition.a.a);
        double lon0 = Math.floor(cameraPosition.a.b);

        LatLng lc = cameraPosition.a;
        // Nothing is saved when both floored coordinates are 0, that is, when latitude and
        // longitude both lie in [0,1). For example, 0.4,0.7 is skipped, but -0.4,0.7 floors to -1
        // and is saved.
        if (lat0 == 0 && lon0 == 0) {
            return;
        }

        //Save values.
        MapSettings settings = MapSettings.INSTANCE;
        settings.lastLatitude = lc.a;
        settings.lastLongitude = lc.b;
        settings.zoomLevel = cameraPosition.b;
        MapController listener = owner.listener;
        if (listener != null) {
            listener.onMapMoved(settings.lastLatitude, settings.lastLongitude);
        }
    }
}
