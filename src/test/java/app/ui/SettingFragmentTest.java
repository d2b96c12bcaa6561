/*
 * Robolectric tests for the settings page that the shared menu test base opens for data set 2. One
 * test checks that checkbox, radio and weather rows start in their stored state and write each
 * change back to the preferences. The other checks that pin colours are shown from hex strings and
 * stored as hex strings, and that the map fragment reads the stored string back as a colour.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.cctv2022.Component.Setting.UICheckboxImage;
import com.ant.cctv2022.Component.Setting.UICheckboxRadio;
import com.ant.cctv2022.Component.Setting.UICheckboxWeather;
import com.ant.cctv2022.Component.Setting.UIPinColor;
import com.ant.cctv2022.Component.Setting.UIThemeColor;
import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.MenuTestBase;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends MenuTestBase {

    /**
     * A row counts as checked when its second icon is fully opaque; the widget tests show that
     * icon reaching alpha 1 once the switch is on.
     */
    static boolean checked(UICheckboxImage row) {
        return row.checkbox.icons[1].getAlpha() == 1f;
    }

    @Test
    public void rowsStartInTheStoredStateAndStoreTheirChanges() throws Exception {
        currentData(2);
        // Both values are stored before start, so the rows must pick them up while they are being
        // built.
        AppPreferences.instance.put(true, "map_gps_trace");
        AppPreferences.instance.put(1, "list_mode");
        MainActivity2 activity = start();
        SettingFragment page = (SettingFragment) activity.getCurrentFragment();
        UICheckboxImage gps = page.getView().findViewById(R.id.rowGpsTrace);
        UICheckboxImage speed = page.getView().findViewById(R.id.rowHighwaySpeed);
        assertTrue(checked(gps));
        assertFalse(checked(speed));
        assertEquals(activity.getString(R.string.lang_enable_gps_trace), ((TextView) gps.findViewById(R.id.tvTitle)).getText().toString());

        // Turning the highway speed row on stores its flag and also opens a dialog, which the
        // assertion finds as the latest dialog shown.
        speed.checkbox.checkView.performClick();
        idle();
        assertTrue(AppPreferences.instance.getBoolean("map_show_highway_speed", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        UICheckboxRadio radio = page.getView().findViewById(R.id.rowListMode);
        // Choosing the first radio button replaces the stored 1 with index 0.
        radio.radioButtons[0].performClick();
        idle();
        assertEquals(0, AppPreferences.instance.getInt("list_mode"));

        // The weather row wraps the same checkbox, and turning it on stores show_weather.
        UICheckboxWeather weather = page.getView().findViewById(R.id.rowWeather);
        weather.checkbox.checkView.performClick();
        idle();
        assertTrue(AppPreferences.instance.getBoolean("show_weather", false));
    }

    @Test
    public void pinColoursAreStoredAsHexAndReachTheMapPage() {
        currentData(2);
        AppPreferences.instance.put("#123456", "color_cctv");
        MainActivity2 activity = start();
        UIThemeColor colors = activity.getCurrentFragment().getView().findViewById(R.id.rowColors);
        // Index 1 is the row bound to color_cctv, as the stored #123456 appearing in its icon
        // shows.
        UIPinColor cctv = colors.colorViews[1];
        assertEquals(Color.parseColor("#123456"), cctv.getIconColor());

        // The default button stores the row's default colour as a hex string made by
        // SettingFragment.toHex, the same form the page stores for any colour.
        cctv.findViewById(R.id.btnDefaultColor).performClick();
        assertEquals(SettingFragment.toHex(cctv.getDefColor()), AppPreferences.instance.getString("color_cctv", ""));

        // The set button opens an AlertDialog with a text field; the typed hex is stored only
        // after the positive button is clicked and the main looper is idled.
        cctv.findViewById(R.id.btnSetColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEdit(dialog);
        input.setText("#abcdef");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("#abcdef", AppPreferences.instance.getString("color_cctv", ""));
        // The map page reads the same key; the #000000 fallback is not used because the key now
        // holds #abcdef.
        assertEquals(Color.parseColor("#abcdef"), MapFragment.parseColorSetting("color_cctv", "#000000"));
    }

    static EditText findEdit(Dialog dialog) {
        return first(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search of the view tree for the first EditText, returning null when there is
     * none; a view that is not a ViewGroup ends the loop at once through the instanceof check.
     */
    static EditText first(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = first(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
