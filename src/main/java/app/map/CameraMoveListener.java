/*
 * Handles camera changes: stores the new zoom in MapSettings, where ClusterRenderer reads it, then
 * rebuilds the visible markers, stores the camera target and reports the new position to the
 * fragment's listener.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraMoveListener implements GoogleMap.OnCameraIdleListener {
    public final MapFragment owner;

    public CameraMoveListener(MapFragment owner) {
        this.owner = owner;
    }

    /**
     * When map changed.
     * Update clustered-layer.
     */
    @Override
    public final void onCameraIdle() {
        // Read the camera position.
        CameraPosition cameraPosition = owner.map.getCameraPosition();
        MapSettings.INSTANCE.zoomLevel = cameraPosition.zoom;
        owner.refreshMarkers();
        double flooredLatitude = Math.floor(cameraPosition.target.latitude);
        double flooredLongitude = Math.floor(cameraPosition.target.longitude);

        LatLng target = cameraPosition.target;
        // Nothing is saved when both floored coordinates are 0, that is, when latitude and
        // longitude both lie in [0,1). For example, 0.4,0.7 is skipped, but -0.4,0.7 floors to -1
        // and is saved.
        if (flooredLatitude == 0 && flooredLongitude == 0) {
            return;
        }

        //Save values.
        MapSettings settings = MapSettings.INSTANCE;
        settings.lastLatitude = target.latitude;
        settings.lastLongitude = target.longitude;
        MapController listener = owner.listener;
        if (listener != null) {
            listener.onMapMoved(settings.lastLatitude, settings.lastLongitude);
        }
    }
}
