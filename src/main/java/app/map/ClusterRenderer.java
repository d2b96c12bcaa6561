/*
 * Customises cluster rendering: each marker takes its icon from the MapController, and clustering
 * is allowed only under the MapSettings thresholds.
 */
package app.map;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;


public final class ClusterRenderer extends DefaultClusterRenderer {
    public MapController listener = null;

    public ClusterRenderer(FragmentActivity fragmentActivity, GoogleMap map, ClusterManager clusterManager, MapController listener) {
        super(fragmentActivity, map, clusterManager);
        this.listener = listener;
    }

    @Override
    public final void onBeforeClusterItemRendered(ClusterItem clusterItem, MarkerOptions markerOptions) {
        MarkerItem markerItem = (MarkerItem) clusterItem;
        MapController mapController = this.listener;
        // The icon is null when no listener is set; snippet and imageUrl go into title and snippet.
        markerOptions.icon = mapController != null ? mapController.getMarkerIcon(markerItem.place) : null;
        markerOptions.title = markerItem.place.snippet;
        markerOptions.snippet = markerItem.place.imageUrl;
    }

    @Override
    public final boolean shouldRenderAsCluster(Cluster cluster) {
        MapSettings settings = MapSettings.INSTANCE;
        // With clustering enabled, zoom 11 (below 12.5) defers to the superclass, while zoom 13
        // always shows single markers.
        return settings.clusterEnabled && settings.zoomLevel < settings.clusterZoom && super.shouldRenderAsCluster(cluster);
    }
}
