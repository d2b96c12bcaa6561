// Stand-in for Google Maps' OnInfoWindowClickListener under its renamed name.
package listeners;

public interface AdListener {
    void onMarkerAction(y0.c_2 marker);
}
