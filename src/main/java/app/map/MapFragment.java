/*
 * Shows places as clustered markers and keeps the camera, the stored places and the
 * follow-position mode in step. onMapReady builds the clustering, listeners and first camera.
 * addPlace puts places into a concurrent map keyed by place key.
 * refreshMarkers rebuilds the cluster items from the places inside the visible bounds, and
 * CameraMoveListener, AutoTraceRunnable and resetSelection call it. setAutoTracing starts a
 * polling thread whose camera moves reach the main thread through postToMain. Camera moves, the
 * permission follow-up and marker icon changes go to map delegates as binder calls, and any
 * RemoteException is rethrown wrapped in m81.
 */
package app.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ant.cctv2022.Data.CctvItem;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.m81;
import com.google.android.gms.internal.measurement.KeyLocaleHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import u2.k_2;
import u2.m_2;

/**
 * A map fragment showing places as clustered markers.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {
    public static final int defaultMode;
    /**
     * The tracing thread reads this on every pass, so clearing it stops that thread after its
     * current sleep.
     */
    public boolean autoTracing = false;
    /**
     * Kept so setAutoTracing can reuse a live thread or replace one that has terminated.
     */
    public Thread tracingThread = null;
    public GoogleMap map = null;
    public m_2 infoWindowAdapter = null;
    public ClusterManager clusterManager = null;
    public ClusterRenderer clusterRenderer = null;
    /**
     * Its b field is used as a ConcurrentHashMap from place key to PlaceItem, holding every added
     * place whether visible or not, so it can be filled and read from different threads.
     */
    public final k_2 markerStore = new k_2(11);
    /**
     * When set, refreshMarkers reuses this item for the place with the same key instead of
     * creating a new one.
     */
    public MarkerItem selectedMarker = null;
    public MapController listener = null;
    /**
     * The single mode 0 runnable that every tracing thread runs.
     */
    public final AutoTraceRunnable tracingTask = new AutoTraceRunnable(this, 0);
    public final MarkerTapHandler infoWindowTapHandler = new MarkerTapHandler(this);
    public final m_2 uiHandler = new m_2(8, this);
    public final MarkerTapHandler markerTapHandler = new MarkerTapHandler(this);

    /**
     * Move a built-in map control to the top right.
     */
    public final void adjustControlsLayout() {
        // Nothing changes when getView() is null or has no view with id 1.
        View mapView = getView();
        if (mapView == null) {
            return;
        }

        if (mapView.findViewById(Integer.parseInt("1")) == null) {
            return;
        }

        int controlsId = Integer.parseInt("1");
        // The view with id 2 is looked up among the children of id 1's parent, and its layout
        // params are changed in place.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)

                ((View) getView().findViewById(controlsId).getParent())
                        .findViewById(Integer.parseInt("2"))
                        .getLayoutParams();

        // Setting the rule to 0 and then to TRUE leaves the control pinned to the parent's top,
        // with 180 pixel margins on the top and right.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        relativeLayoutParams.setMargins(0, 180, 180, 0);
    }

    /**
     * Add place to map. (If doesn't exist)
     *
     * @param key  Place key.
     * @param latitude Latitude.
     * @param longitude Longitude.
     * @param snippet Description. (Snippet)
     * @param tag User defined object.
     */
    public final void addPlace(String key, double latitude, double longitude, String snippet, CctvItem tag) {
        k_2 markerStore = this.markerStore;
        // A duplicate key is ignored: the first place stays, and its coordinates and text are not
        // updated.
        if (((ConcurrentHashMap) markerStore.b).containsKey(key)) {
            return;
        }
        PlaceItem place = new PlaceItem(key, snippet, latitude, longitude);
        place.tag = tag;
        ((ConcurrentHashMap) markerStore.b).put(key, place);
    }

    /**
     * Check if app has permission.
     *
     * @param permission Android permission.
     * @return True if has permission.
     */
    public final boolean hasPermission(String permission) {
        // No permission is reported while getContext() returns null.
        if (getContext() == null) {
            return false;
        }

        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Get a place by its key.
     *
     * @param key Place key.
     * @return The place, or null if there is none.
     */
    public final PlaceItem getPlace(String key) {
        k_2 markerStore = this.markerStore;
        // Returns null for an unknown key.
        return ((ConcurrentHashMap) markerStore.b).containsKey(key) ? (PlaceItem) ((ConcurrentHashMap) markerStore.b).get(key) : null;
    }

    /**
     * Move camera.
     *
     * @param latitude Latitude.
     * @param longitude Longitude.
     * @param zoom Zoom level.
     * @param smooth Use smooth-transition?
     */
    public final void moveCamera(double latitude, double longitude, Float zoom, boolean smooth) {
        // Nothing moves while map is null.
        LatLng point = new LatLng(latitude, longitude);
        if (map == null) {
            return;
        }

        // Camera updates go to the map delegate as binder calls 5 (smooth) and 4 (direct).
        if (smooth) {
            CameraUpdate update = KeyLocaleHelper.newLatLngZoom(point, zoom);
            try {
                r0.a_2 delegate = map.delegate;
                IObjectWrapper wrapper = update.wrapper;
                Parcel data = delegate.q0();
                u0.d.c(data, wrapper);
                delegate.y2(5, data);
            } catch (RemoteException e) {
                throw new m81(e);
            }
        }
        else {
            CameraUpdate update = KeyLocaleHelper.newLatLngZoom(point, zoom);
            try {
                r0.a_2 delegate = map.delegate;
                IObjectWrapper wrapper = update.wrapper;
                Parcel data = delegate.q0();
                u0.d.c(data, wrapper);
                delegate.y2(4, data);
            } catch (RemoteException e) {
                throw new m81(e);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Proceeds only for request 100, when the first result is a grant and both location
        // permissions are now held.
        if (requestCode != 100 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }

        // Binder call 22 on the map delegate with the flag 1.
        try {
            r0.a_2 delegate = map.delegate;
            Parcel data = delegate.q0();
            data.writeInt(1);
            delegate.y2(22, data);
        } catch (RemoteException e) {
            throw new m81(e);
        }

        // The follow-up work runs on a new thread with LastLocationTask(17, this).
        new Thread(new com.facebook.ads.LastLocationTask(17, this)).start();
    }

    /**
     * Map ready: keeps the map, builds the clustering with its renderer and tap listeners, applies
     * MapSettings, places the camera, turns on the location layer (or asks for it) and tells the
     * listener.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapSettings settings = MapSettings.INSTANCE;
        clusterManager = new ClusterManager(getActivity(), map);
        clusterRenderer = new ClusterRenderer(getActivity(), map, clusterManager, listener);
        clusterManager.setRenderer(clusterRenderer);
        clusterManager.setOnClusterItemClickListener(markerTapHandler);
        clusterManager.setOnClusterItemInfoWindowClickListener(infoWindowTapHandler);
        map.setOnCameraIdleListener(new CameraMoveListener(this));
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);
        map.getSettings().setCompassEnabled(settings.compassEnabled);
        // Binder call 18 on the map delegate switches the traffic layer.
        try {
            r0.a_2 delegate = map.delegate;
            Parcel data = delegate.q0();
            data.writeInt(settings.showTraffic ? 1 : 0);
            delegate.y2(18, data);
        } catch (RemoteException e) {
            throw new m81(e);
        }
        moveCamera(settings.lastLatitude, settings.lastLongitude, settings.zoomLevel, false);
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            onRequestPermissionsResult(100, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        }
        else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }
        adjustControlsLayout();
        if (listener != null) {
            listener.onMapReady(map);
        }
    }

    /**
     * Remove selection.
     */
    public final void resetSelection() {
        // Clearing the selection first makes the posted refresh give the previously selected place
        // a fresh MarkerItem.
        selectedMarker = null;
        AutoTraceRunnable refreshTask = new AutoTraceRunnable(this, 2);
        postToMain(refreshTask);
    }

    public final void postToMain(Runnable runnable) {
        postToMainDelayed(runnable, 0);
    }

    /**
     * Execute on main thread.
     *
     * @param runnable Runnable.
     * @param delayMillis Delay in milliseconds.
     */
    public final void postToMainDelayed(Runnable runnable, long delayMillis) {
        // On the main thread the runnable runs at once and the delay is ignored. For example,
        // postToMainDelayed(r, 500) called from the main thread runs r immediately.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        }
        else {
            // Off the main thread, the work is dropped when getActivity() is null.
            if (getActivity() == null) {
                return;
            }

            // The main looper comes from the context requireActivity() returns; a delay of 0 uses post, and any
            // other value uses postDelayed.
            WeakReference context = new WeakReference<>(requireActivity());
            if (context.get() != null) {
                if (delayMillis == 0) {
                    new Handler(((Context) context.get()).getMainLooper()).post(runnable);
                }
                else {
                    new Handler(((Context) context.get()).getMainLooper()).postDelayed(runnable, delayMillis);
                }
            }
        }
    }

    /**
     * Enable or disable auto trace position. (Gps)
     *
     * @param enable true to trace, otherwise false.
     */
    public final void setAutoTracing(boolean enable) {
        AutoTraceRunnable tracingRunnable;
        // Repeated calls with the same value do nothing.
        if (autoTracing == enable) {
            return;
        }

        autoTracing = enable;
        // Disabling only clears the flag; the thread exits on its own after its current sleep.
        if (!enable) {
            return;
        }

        if (tracingThread == null) {
            tracingRunnable = tracingTask;
            tracingThread = new Thread(tracingRunnable);
            tracingThread.start();
        }
        else {
            tracingRunnable = tracingTask;
        }
        Log.v("TTTTT", "FragmentGoogleMap:setAutoTracePosition:State:" + tracingThread.getState());
        // Re-enabling after the old thread has exited starts a new one. If the old thread is still
        // sleeping, its loop simply resumes because the flag is set again.
        if (tracingThread.getState() == Thread.State.TERMINATED) {
            tracingThread = null;
            tracingThread = new Thread(tracingRunnable);
            tracingThread.start();
            return;
        }
    }

    /**
     * Update place-icon.
     *
     * @param item Place item.
     */
    public final void updateMarkerIcon(PlaceItem item) {
        // Only places that received a MarkerItem in refreshMarkers can be updated.
        MarkerItem marker = item.marker;
        ClusterRenderer clusterRenderer = this.clusterRenderer;
        if (clusterRenderer == null || marker == null) {
            return;
        }

        PlaceItem place = marker.place;
        MapController listener = clusterRenderer.listener;
        BitmapDescriptor icon = null;
        if (listener != null) {
            // The icon stays null when the renderer has no listener.
            icon = listener.getMarkerIcon(place);
        }
        MarkerItem markerItem = place.marker;

        // The drawn marker is looked up by MarkerItem in the renderer's marker cache, and items not
        // found yield null.
        Marker mapMarker = clusterRenderer.markerCache.cache.get(markerItem);

        // A marker that is not on the map is skipped.
        try {
            // Any exception here, including one raised by a null lookup, is swallowed by the outer
            // catch.
            u0.c_2 handle = mapMarker.delegate;
            try {
                // Call 18 carries the icon wrapper, or null when there is no icon.
                if (icon == null) {
                    u0.a_2 delegate = (u0.a_2) handle;
                    Parcel data = delegate.q0();
                    u0.d.c(data, null);
                    delegate.y2(18, data);
                }
                else {
                    IObjectWrapper wrapper = icon.wrapper;

                    u0.a_2 delegate = (u0.a_2) handle;
                    Parcel data = delegate.q0();
                    u0.d.c(data, wrapper);
                    delegate.y2(18, data);
                }
            } catch (RemoteException e) {
                throw new m81(e);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuild the clustered markers for the places inside the visible area.
     */
    public final void refreshMarkers() {
        // Calls clearItems() on the cluster algorithm while holding its write lock, and unlock() in
        // the finally block ends the locked section even if clearItems() throws.
        NonHierarchicalDistanceBasedAlgorithm algorithm = this.clusterManager.algorithm;
        algorithm.lock.writeLock().lock();
        try {
            algorithm.clearItems();
        } finally {
            algorithm.unlock();
        }

        // Empty bounds at 0,0 are the fallback. If map is null or getProjection() throws off the main
        // thread, only a place at exactly 0,0 passes the filter.
        LatLngBounds viewBounds = new LatLngBounds(new LatLng(0.0, 0.0), new LatLng(0.0, 0.0));
        GoogleMap currentMap = this.map;
        if (currentMap != null) {
            try {
                viewBounds = currentMap.getProjection().getVisibleRegion().latLngBounds;
            } catch (Exception exception) {
                Log.v("FragmentGoogleMap", "Need in Main Thread:" + exception.getMessage());
            }
        }
        k_2 markerStore = this.markerStore;

        ArrayList<PlaceItem> filteredItems = new ArrayList<>();

        // The size is read before toArray. If places are removed in between, the trailing slots
        // stay null and are skipped; if places are added, toArray returns a larger array.
        int size = ((ConcurrentHashMap) markerStore.b).values().size();
        PlaceItem[] placeItems = new PlaceItem[size];
        placeItems = (PlaceItem[]) ((ConcurrentHashMap) markerStore.b).values().toArray(placeItems);

        for (int i = 0; i < placeItems.length; i++) {
            PlaceItem placeItem = placeItems[i];
            if (placeItem == null) {
                continue;
            }
            if (!viewBounds.contains(new LatLng(placeItem.latitude, placeItem.longitude))) {
                continue;
            }
            filteredItems.add(placeItem);
        }

        for (PlaceItem place : filteredItems) {
            MarkerItem selectedMarker = this.selectedMarker;
            // Every visible place except the selected one gets a new MarkerItem that replaces its
            // previous one. The selected place keeps selectedMarker, so that item survives the
            // rebuild.
            if (selectedMarker == null || !place.key.equals(selectedMarker.place.key)) {
                MarkerItem markerItem = place.marker = new MarkerItem(place);

                NonHierarchicalDistanceBasedAlgorithm algorithm2 = this.clusterManager.algorithm;
                algorithm2.lock.writeLock().lock();
                try {
                    // Items are added one at a time, each under its own write lock.
                    algorithm2.addItem(markerItem);
                } finally {
                    algorithm2.unlock();
                }
            }
            else {
                ClusterManager clusterManager = this.clusterManager;
                MarkerItem markerItem2 = this.selectedMarker;
                NonHierarchicalDistanceBasedAlgorithm algorithm2 = clusterManager.algorithm;
                algorithm2.lock.writeLock().lock();
                try {
                    algorithm2.addItem(markerItem2);
                } finally {
                    algorithm2.unlock();
                }
            }
        }
        // cluster() on the manager runs once, after all visible items have been added.
        this.clusterManager.cluster();
    }

    static {
        defaultMode = 0;
    }
}
