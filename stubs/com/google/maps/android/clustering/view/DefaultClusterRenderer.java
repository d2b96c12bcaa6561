// Stand-in for maps-utils' DefaultClusterRenderer: puts one marker per item or per cluster on the map.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem> {
    public final GoogleMap map;
    /** The markers standing for single items, by item. */
    public final MarkerCache markerCache = new MarkerCache();
    /** The markers standing for clusters, by cluster. */
    public final Map<Cluster<T>, Marker> clusterMarkers = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    public void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    public boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= 4;
    }

    /** Replaces the markers of the previous rendering with those of these clusters. */
    public void render(Set<Cluster<T>> clusters) {
        List<Marker> old = new ArrayList<>(markerCache.cache.values());
        old.addAll(clusterMarkers.values());
        for (Marker marker : old) {
            marker.remove();
        }
        markerCache.cache.clear();
        clusterMarkers.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                clusterMarkers.put(cluster, map.addMarker(new MarkerOptions().position(cluster.getPosition())));
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition());
                onBeforeClusterItemRendered(item, options);
                markerCache.cache.put(item, map.addMarker(options));
            }
        }
    }

    /** The item a marker stands for, or null for a cluster's or an unknown marker. */
    @SuppressWarnings("unchecked")
    public T itemOf(Marker marker) {
        for (Map.Entry<Object, Marker> entry : markerCache.cache.entrySet()) {
            if (entry.getValue() == marker) {
                return (T) entry.getKey();
            }
        }
        return null;
    }

    public static final class MarkerCache {
        public final Map<Object, Marker> cache = new HashMap<>();
    }
}
