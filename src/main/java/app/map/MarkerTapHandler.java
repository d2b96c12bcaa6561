/*
 * Keeps a reference to a MapFragment and passes cluster item taps on to its listener: a marker tap
 * selects the item and reports its place, a tap on the info window reports the item.
 */
package app.map;

import com.google.maps.android.clustering.ClusterManager;

public final class MarkerTapHandler implements ClusterManager.OnClusterItemClickListener<MarkerItem>,
        ClusterManager.OnClusterItemInfoWindowClickListener<MarkerItem> {
    public final MapFragment owner;

    public MarkerTapHandler(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onClusterItemClick(MarkerItem item) {
        owner.selectedMarker = item;
        if (owner.listener != null) {
            owner.listener.onPlaceSelected(item.place);
        }
        // false keeps the map's own handling, which opens the info window.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(MarkerItem item) {
        if (owner.listener != null) {
            owner.listener.onInfoWindowClick(item);
        }
    }
}
