/*
 * A map-option row of the settings page was switched on or off.
 */
package listeners;

import com.ant.cctv2022.Component.Setting.UICheckboxImage;

public interface ToggleListener {
    void onMapOptionToggled(UICheckboxImage image, boolean checked);
}
