/*
 * Reports a UICheckboxWeather row switched by the user; the ad registry takes marker changes under the
 * same name. Each implementer takes its own call.
 */
package listeners;

import com.ant.cctv2022.Component.Setting.UICheckboxWeather;
import com.google.android.gms.maps.model.Marker;

public interface ChangeListener {
    default void onMapOptionToggled(UICheckboxWeather row, boolean checked) {
    }

    default void onMarkerChanged(Marker marker) {
    }
}
