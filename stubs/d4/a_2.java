// Stand-in for maps-utils' Cluster.
package d4;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface a_2<T extends b_2> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
