// Stand-in for Google Maps' UiSettings: keeps the map toolbar and compass switches.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean toolbarEnabled = true;
    public boolean compassEnabled = false;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setToolbarEnabled(boolean enabled) {
        toolbarEnabled = enabled;
    }
}
