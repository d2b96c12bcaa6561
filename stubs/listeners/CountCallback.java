// Stand-in for Google Maps' marker drag listener under its renamed name.
package listeners;

public interface CountCallback {
    void onMarkerChanged(y0.c_2 marker);
}
