// Stand-in for Google Maps' InfoWindowAdapter under its renamed name.
package listeners;

import android.view.View;

public interface ViewProvider {
    View getMarkerView(y0.c_2 marker);

    View getMarkerContent(y0.c_2 marker);
}
