// Stand-in for Google Maps' OnMarkerClickListener under its renamed name.
package listeners;

public interface ContentListener {
    boolean handleMarker(y0.c_2 marker);
}
