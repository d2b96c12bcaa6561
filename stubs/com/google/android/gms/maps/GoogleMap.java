// Stand-in for Google Maps' GoogleMap: keeps the camera and the markers and calls the camera-idle, marker-click and info-window-click listeners; it draws nothing.
package com.google.android.gms.maps;

import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    /** The map delegate the app's binder calls go to. */
    public final x0.j_2 delegate = new x0.j_2(this);
    /** The map's view; its size (or the screen's, before layout) gives the visible region. */
    public final View view;
    public final List<Marker> markers = new ArrayList<>();
    public Marker infoWindowMarker = null;
    public boolean trafficEnabled = false;
    public boolean myLocationEnabled = false;
    private final UiSettings settings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f);
    private OnCameraIdleListener cameraIdleListener = null;
    private ClusterManager<?> markerClickListener = null;
    private ClusterManager<?> infoWindowClickListener = null;

    public GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getSettings() {
        return settings;
    }

    public Projection getProjection() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        return new Projection(camera, width / metrics.density, height / metrics.density);
    }

    /** Moves the camera and, like the real map once the move ends, calls the camera-idle listener. */
    public void moveCamera(CameraPosition position) {
        // Zoom stays within the map's range, 2 to 21.
        camera = new CameraPosition(position.target, Math.max(2.0f, Math.min(21.0f, position.zoom)));
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public u2.m_2 infoWindowAdapter;

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** The adapter that would build the info windows (none is drawn here). */
    public void setInfoWindowAdapter(u2.m_2 adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(ClusterManager<?> listener) {
        markerClickListener = listener;
    }

    /** A user's tap on a marker: the listener first, then the info window unless the listener took it. */
    public void click(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    public void setOnInfoWindowClickListener(ClusterManager<?> listener) {
        infoWindowClickListener = listener;
    }

    /** A user's tap on a shown info window: handed to the info-window listener. */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
