/*
 * Settings page (hamburger item 2). Each UICheckboxImage row is tagged in the layout with the
 * preference key it toggles and reports to toggleListener, which stores it. The radio row stores
 * the list order (list_mode), the weather row show_weather, and the colour section the six pin
 * colours as #rrggbb. Every row starts in its stored state.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.inputmethod.b_2;

import com.ant.cctv2022.Component.Setting.UICheckboxImage;
import com.ant.cctv2022.Component.Setting.UICheckboxRadio;
import com.ant.cctv2022.Component.Setting.UICheckboxWeather;
import com.ant.cctv2022.Component.Setting.UIThemeColor;
import com.ant.cctv2022.Data.WeatherCache;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;

import app.tasks.AppConfig;
import listeners.ChangeListener;
import listeners.RadioSelectListener;
import listeners.ThemeColorListener;

public class SettingFragment extends BackHandlingFragment implements RadioSelectListener, ChangeListener, ThemeColorListener {

    public static final String[] NO_FLAGS = new String[0];
    // the map-option rows and their defaults where the readers use true
    public static final int[] OPTION_ROWS = {R.id.rowShowOnlyFavorite, R.id.rowLaunchShowFavorite, R.id.rowGpsTrace,
            R.id.rowGroup, R.id.rowTraffic, R.id.rowHighwaySpeed, R.id.rowInvisibleCctv};
    public static final String[] COLOR_KEYS = {"color_favorite", "color_cctv", "color_freeway", "color_express",
            "color_water", "color_travel"};

    public final b_2 toggleListener = new b_2(9, this);

    public SettingFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        view.setClickable(true);
        for (int id : OPTION_ROWS) {
            UICheckboxImage row = view.findViewById(id);
            String key = row.getTag().toString();
            row.setEnableWithoutEvent(AppPreferences.instance.getBoolean(key, key.equals("map_group") || key.equals("map_traffic")));
            row.setListener(toggleListener);
        }
        UICheckboxRadio radio = view.findViewById(R.id.rowListMode);
        radio.setSelectWithoutEvent(AppPreferences.instance.getInt("list_mode"));
        radio.setListener(this);
        UICheckboxWeather weather = view.findViewById(R.id.rowWeather);
        weather.setEnableWithoutEvent(AppPreferences.instance.getBoolean("show_weather", false));
        weather.setListener(this);
        UIThemeColor colors = view.findViewById(R.id.rowColors);
        for (int i = 0; i < COLOR_KEYS.length; i++) {
            int defaultColor = colors.colorViews[i].getDefColor();
            colors.colorViews[i].setIconColor(Color.parseColor(AppPreferences.instance.getString(COLOR_KEYS[i], toHex(defaultColor))));
        }
        colors.setListener(this);
        return view;
    }

    public static String toHex(int color) {
        return String.format("#%06x", 0xFFFFFF & color);
    }

    // the list-order radio row: 0 by road, 1 by city
    @Override
    public void onSelected(int index) {
        AppPreferences.instance.put(index, "list_mode");
        AppConfig.INSTANCE.sortOrder = index;
    }

    // the weather row
    @Override
    public void onMapOptionToggled(UICheckboxWeather row, boolean checked) {
        AppPreferences.instance.put(checked, "show_weather");
        if (checked) WeatherCache.getInstance().load();
    }

    // a pin colour of the colour section
    @Override
    public void onThemeColorChanged(int position, int color) {
        AppPreferences.instance.put(toHex(color), COLOR_KEYS[position]);
    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }
}
