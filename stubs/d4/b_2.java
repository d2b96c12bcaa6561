// Stand-in for maps-utils' ClusterItem.
package d4;

import com.google.android.gms.maps.model.LatLng;

public interface b_2 {
    LatLng getPosition();
}
