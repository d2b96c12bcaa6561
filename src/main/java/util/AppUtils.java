/*
 * Shared helpers of the app: window colours, screen size and density, the language code, version
 * and device texts, JSON string reads and click feedback.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Size;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.AppPreferences;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Static helpers only. getDensity and density return getScale, getDisplay returns getScreenSize,
 * and getJsonString returns jsonObjectString.
 */
public final class AppUtils {
    /** Lets the activity colour its own system bars. */
    public static void initAppearance(Activity activity) {
        // setStatusBarColor only takes effect once the window draws the system bar backgrounds and
        // the status bar is no longer translucent.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Has a visible effect only after initAppearance has set the window flags.
        activity.getWindow().setStatusBarColor(color);
    }

    /** The session text kept in the preferences ("" when there is none). */
    public static String readSession(Context context) {
        // Reads the key "session" with "" as the fallback.
        return AppPreferences.getInstance(context).getString("session", "");
    }

    /** Language and country of the default locale, as zh_TW. */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // A locale without a country ends in an underscore, for example "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static float getScale(Context context) {
        // The factor from dp to px, for example 2.0 where 10 dp is 20 px.
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getDensity(Context context) {
        return getScale(context);
    }

    public static float density(Context context) {
        return getScale(context);
    }

    public static Display getDefaultDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    /** The activity's screen size in pixels. */
    public static Size getScreenSize(Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width and height follow the current orientation, so they swap when the device rotates.
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static Size getDisplay(Activity activity) {
        return getScreenSize(activity);
    }

    public static String jsonObjectString(JSONObject json, String key) {
        // A missing key gives "", and a non-string value is returned as text, so 5 becomes "5".
        return json.optString(key, "");
    }

    public static String getJsonString(JSONObject json, String key) {
        return jsonObjectString(json, key);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a version name gives "" instead of null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // A package-manager lookup failure also gives "".
            return "";
        }
    }

    public static String getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The name and the long version code form one label, for example "v1.2 (34)".
            return "v" + info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceInfo() {
        // Manufacturer, model and OS release are joined by spaces.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static void onViewClick(View view) {
        // This does nothing on a view whose haptic feedback is disabled.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
