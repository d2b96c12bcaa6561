/*
 * Reports a UICheckboxWeather row switched by the user; the ad registry takes marker changes under the
 * same name. Each implementer takes its own call.
 */
package listeners;

import com.ant.cctv2022.Component.Setting.UICheckboxWeather;

public interface ChangeListener {
    default void onMapOptionToggled(UICheckboxWeather row, boolean checked) {
    }

    default void onMarkerChanged(y0.c_2 marker) {
    }
}
