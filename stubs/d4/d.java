// Stand-in for maps-utils' ClusterManager (d = the algorithm, c() = cluster): clusters synchronously and
// passes a tap on an item's marker or info window to its listeners.
package d4;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class d<T extends b_2> {
    public final GoogleMap map;
    public final e4.e_2<T> d = new e4.e_2<>();
    public f4.j_2<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener = null;
    private OnClusterItemInfoWindowClickListener<T> infoWindowClickListener = null;

    public d(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new f4.j_2<>(context, map, this);
    }

    public void setRenderer(f4.j_2<T> renderer) {
        this.renderer = renderer;
    }

    /** Groups the items at the camera's zoom and renders the groups at once. */
    public void c() {
        renderer.render(d.getClusters(map.getCameraPosition().zoom));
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
