// Stand-in for Google Maps' OnMapReadyCallback.
package w0;

public interface h_2 {
    void onMapReady(y.a_2 map);
}
