/*
 * Customises cluster rendering: each marker takes its icon from the MapController, and clustering
 * is allowed only under the MapSettings thresholds.
 */
package app.map;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import d4.d;
import f4.j_2;

public final class ClusterRenderer extends j_2 {
    public MapController listener = null;

    public ClusterRenderer(FragmentActivity fragmentActivity, GoogleMap map, d clusterManager, MapController listener) {
        super(fragmentActivity, map, clusterManager);
        this.listener = listener;
    }

    @Override // f4.j_2
    public final void d(d4.b_2 clusterItem, MarkerOptions markerOptions) {
        MarkerItem markerItem = (MarkerItem) clusterItem;
        MapController mapController = this.listener;
        // The icon is null when no listener is set; snippet and imageUrl go into b and c.
        markerOptions.icon = mapController != null ? mapController.getMarkerIcon(markerItem.place) : null;
        markerOptions.title = markerItem.place.snippet;
        markerOptions.snippet = markerItem.place.imageUrl;
    }

    @Override // f4.j_2
    public final boolean e(d4.a_2 cluster) {
        MapSettings settings = MapSettings.INSTANCE;
        // With clustering enabled, zoom 11 (below 12.5) defers to the superclass, while zoom 13
        // always shows single markers.
        return settings.clusterEnabled && settings.zoomLevel < settings.clusterZoom && super.e(cluster);
    }
}
