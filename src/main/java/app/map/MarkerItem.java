/*
 * Adapts a PlaceItem to the cluster item type, copying its coordinates into a LatLng once, so
 * later edits to the place do not move it.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;


/**
 * Map-item.
 */
public final class MarkerItem implements ClusterItem {
    /**
     * Source item.
     */
    public PlaceItem place = null;

    /**
     * Item position.
     */
    public final LatLng position;

    /**
     * @param place Source item.
     */
    public MarkerItem(PlaceItem place) {
        this.place = place;
        position = new LatLng(place.latitude, place.longitude);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
