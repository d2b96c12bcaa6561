/*
 * Reports a UICheckboxWeather row switched by the user.
 */
package listeners;

import com.ant.cctv2022.Component.Setting.UICheckboxWeather;

public interface CountCallback {
    void onMapOptionToggled(UICheckboxWeather row, boolean checked);
}
