/*
 * Reports a UICheckboxImage row switched by the user.
 */
package listeners;

import com.ant.cctv2022.Component.Setting.UICheckboxImage;

public interface ToggleListener {
    void onMapOptionToggled(UICheckboxImage row, boolean checked);
}
