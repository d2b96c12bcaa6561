// Stand-in for maps-utils' ClusterManager: clusters synchronously and
// passes a tap on an item's marker or info window to its listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class ClusterManager<T extends ClusterItem> {
    public final GoogleMap map;
    public final NonHierarchicalDistanceBasedAlgorithm<T> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
    public DefaultClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener = null;
    private OnClusterItemInfoWindowClickListener<T> infoWindowClickListener = null;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    /** Groups the items at the camera's zoom and renders the groups at once. */
    public void cluster() {
        renderer.render(algorithm.getClusters(map.getCameraPosition().zoom));
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        infoWindowClickListener = listener;
    }

    /** The map's marker-click listener: true when an item listener took the tap. */
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.itemOf(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    public void onInfoWindowClick(Marker marker) {
        T item = renderer.itemOf(marker);
        if (item != null && infoWindowClickListener != null) {
            infoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }

    public interface OnClusterItemClickListener<T> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T> {
        void onClusterItemInfoWindowClick(T item);
    }
}
