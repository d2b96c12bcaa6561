// Stand-in for maps-utils' DefaultClusterRenderer (d = onBeforeClusterItemRendered, e = shouldRenderAsCluster,
// j = the marker cache, j.b = item -> Marker): puts one marker per item or per cluster on the map.
package f4;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import d4.a_2;
import d4.b_2;

public class j_2<T extends b_2> {
    public final GoogleMap map;
    public final MarkerCache j = new MarkerCache();
    /** The markers standing for clusters, by cluster. */
    public final Map<a_2<T>, Marker> clusterMarkers = new HashMap<>();

    public j_2(Context context, GoogleMap map, d4.d<T> clusterManager) {
        this.map = map;
    }

    public void d(T item, MarkerOptions markerOptions) {
    }

    public boolean e(a_2<T> cluster) {
        return cluster.getSize() >= 4;
    }

    /** Replaces the markers of the previous rendering with those of these clusters. */
    public void render(Set<a_2<T>> clusters) {
        List<Marker> old = new ArrayList<>(j.b.values());
        old.addAll(clusterMarkers.values());
        for (Marker marker : old) {
            marker.remove();
        }
        j.b.clear();
        clusterMarkers.clear();
        for (a_2<T> cluster : clusters) {
            if (e(cluster)) {
                clusterMarkers.put(cluster, map.addMarker(new MarkerOptions().position(cluster.getPosition())));
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition());
                d(item, options);
                j.b.put(item, map.addMarker(options));
            }
        }
    }

    /** The item a marker stands for, or null for a cluster's or an unknown marker. */
    @SuppressWarnings("unchecked")
    public T itemOf(Marker marker) {
        for (Map.Entry<Object, Marker> entry : j.b.entrySet()) {
            if (entry.getValue() == marker) {
                return (T) entry.getKey();
            }
        }
        return null;
    }

    public static final class MarkerCache {
        public final Map<Object, Marker> b = new HashMap<>();
    }
}
