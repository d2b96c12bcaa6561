// Stand-in for Google Maps' UiSettings: keeps the map toolbar switch.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean toolbarEnabled = true;

    public void setToolbarEnabled(boolean enabled) {
        toolbarEnabled = enabled;
    }
}
