// Stand-in for Google Maps' map-ready callback.
package mapready;

public interface MapReadyCallback {
    void onMapReady(y.a_2 map);
}
