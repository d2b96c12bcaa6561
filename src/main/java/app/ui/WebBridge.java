/*
 * Methods exposed to the map page's JavaScript, each reading or changing state on the one
 * MapFragment2 the bridge was built with. Settings from the page are passed as value-then-key pairs
 * to `AppPreferences.instance.put`. `getConfig` reads the same keys back with
 * `AppPreferences.instance.getBoolean`, `AppPreferences.instance.getString` and
 * `AppPreferences.instance.getInt` when the page asks for its startup configuration.
 * JavaScript-interface calls arrive on a WebView background thread, so view work is passed to
 * `CookieParser.runOnUi`, `runOnUiDelayed` or `runOnUiThread`, while longer work gets its own
 * Thread.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.map.PlaceItem;
import app.tasks.AppConfig;
import app.util.ConfigDatabase;
import com.ant.cctv2022.Data.AppUpdateChecker;
import com.ant.cctv2022.Data.BackgroundTask;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AnnouncementLanguage;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.NetHelper;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.AppUtils;
import net.sqlcipher.database.SQLiteDatabase;
import storage.db.DatabaseManager;
import v2.CookieParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebBridge {

    /**
     * The fragment whose fields every call updates and through which all UI work is routed.
     */
    public final MapFragment2 page;

    public WebBridge(final MapFragment2 page) {
        this.page = page;
    }

    /**
     * A null intent is ignored after the log line. Otherwise the fragment starts the activity,
     * which can throw ActivityNotFoundException back to the caller.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }

    /**
     * "N" and "S" set `directNorth` true or false, and "W" and "E" set `directWest`. Any other
     * string changes nothing, but `applySpeedDirection` still runs.
     */
    @JavascriptInterface
    public void onSpeedDirect(String type) {
        if (type.equals("N")) {
            this.page.m_directNorth = true;
            AppPreferences.instance.put(true, "map_direct_north");
        } else if (type.equals("S")) {
            this.page.m_directNorth = false;
            AppPreferences.instance.put(false, "map_direct_north");
        } else if (type.equals("W")) {
            this.page.m_directWest = true;
            AppPreferences.instance.put(true, "map_direct_west");
        } else if (type.equals("E")) {
            this.page.m_directWest = false;
            AppPreferences.instance.put(false, "map_direct_west");
        }
        page.applySpeedDirection();
    }

    @JavascriptInterface
    public String onSyncResp1(final int first, final int second) {
        return "";
    }


    @JavascriptInterface
    public void Log(String message) {
        Log.v("TTTTT", "Web:" + message);
    }

    /**
     * Passes the stored database version (or "-.--.--" when none is stored), the flag and the
     * source string to an AppUpdateChecker that reports back through UpgradeCallback. `onSearch`
     * calls this with true and a built source.
     */
    @JavascriptInterface
    public void onUpgrade(final boolean forced, final String downloadUrl) {
        new AppUpdateChecker(ConfigDatabase.instance.getConfig("upgrade_version_db", "-.--.--"), forced, downloadUrl, new UpgradeCallback(this));
    }

    @JavascriptInterface
    public void shareImage(String base64Image) {
        // The string is standard Base64 of an image. The decoded bitmap is inserted into
        // MediaStore, and that content URI is what the share chooser sends.
        byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");

        final Context context = page.getContext();

        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // `insertImage` returns the new image's URI as a string, titled with the app name, and
        // `Uri.parse` turns it into the stream extra.
        intent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "CCTV2022", null)));

        // If no app can handle the chooser, the exception is printed and nothing else happens.
        try {
            startFragmentActivity(page, Intent.createChooser(intent, "CCTV2022"));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onOpenPlay(final boolean playing) {
        // Only a stop (false) needs UI work: UiTaskRunner mode 4 runs on the activity's UI thread.
        page.m_playing = playing;
        if (!playing) {
            page.getActivity().runOnUiThread(new UiTaskRunner(this, 4));
        }
    }

    @JavascriptInterface
    public void onHamburgerStatus(int status) {
        // Kept in memory only; nothing is passed to `AppPreferences.instance.put` here.
        AppConfig.INSTANCE.hamburgerStatus = status;
    }

    @JavascriptInterface
    public void onOptionChange(String key, int idxMode) {
        // Only the `list_mode` key is acted on. The work runs on a new thread with the key, the
        // index and mode 3.
        if (!key.equals("list_mode")) return;
        new Thread(new androidx.profileinstaller.a_2(this, key, idxMode, 3)).start();
    }

    @JavascriptInterface
    public void onIconColorChange(String key, String color) {
        // Every key is handed to `AppPreferences.instance.put`, including `color_theme`, but only
        // the five known color keys update a field on the page.
        AppPreferences.instance.put(color, key);
        if (key.equals("color_favorite")) {
            this.page.m_favoriteColor = color;
        } else if (key.equals("color_cctv")) {
            this.page.m_cctvColor = color;
        } else if (key.equals("color_freeway")) {
            this.page.m_freewayColor = color;
        } else if (key.equals("color_express")) {
            this.page.m_expressColor = color;
        } else if (key.equals("color_water")) {
            this.page.m_waterColor = color;
        } else if (key.equals("color_theme")) {
        }
    }

    @JavascriptInterface
    public void onSettingSwitch(String key, boolean enabled) {
        // The key and value go to `AppPreferences.instance.put` before the BackgroundTask runs
        // through `runOnUi` with the same pair.
        AppPreferences.instance.put(enabled, key);
        CookieParser.runOnUi(this.page.getContext(), new BackgroundTask(this, key, enabled));
    }

    @JavascriptInterface
    public void onFullScreen(boolean fullScreen) {
        this.page.m_fullScreen = fullScreen;
    }

    @JavascriptInterface
    public void onOpenAnnounceUrl(String no, String url) {
        // The announcement number goes to `AppPreferences.instance.put` under the announce key;
        // handling the URL is posted through `runOnUi`.
        AppPreferences.instance.put(no, "EXTEND_DEFINE_DOCS_ANNOUNCE_NO");
        CookieParser.runOnUi(page.getActivity(), new androidx.constraintlayout.motion.widget.DeferredJob(this, 10, url));
    }

    @JavascriptInterface
    public void onChangeOnlyInvisibleCCTV(final boolean show) {
        // Posts TaskRunnable mode 1 through `runOnUi`.
        CookieParser.runOnUi(page.getActivity(), new TaskRunnable(page, 1));
    }

    @JavascriptInterface
    public void onChangeFavorite(String id, final String value, double lat, double lng) {
        // `Integer.parseInt` runs first, so a non-numeric value throws before the database is
        // written. Both the in-memory map and personDb are updated even when the camera has no
        // PlaceItem.
        AppConfig.INSTANCE.favorites.put(id, Integer.parseInt(value));
        DatabaseManager.instance.personDb.setFavorite(id, value);
        PlaceItem placeItem = page.getPlace(id);
        // Without a matching PlaceItem, only the item flag and the follow-up UI task are skipped.
        if (placeItem == null) {
            return;
        }
        ((CctvItem) placeItem.tag).favorite = value.equals("1");
        // The CctvItem flag is true only for the value "1"; the item is then passed to the UI
        // task.
        CookieParser.runOnUi(page.getActivity(), new androidx.constraintlayout.motion.widget.DeferredJob(this, 9, placeItem));
    }

    @JavascriptInterface
    public String prepareTaichung() {
        return AppConfig.INSTANCE.cctvUrl;
    }

    @JavascriptInterface
    public void onChangePage(String previousPage, String lastPage) {
        // The page name is kept on the fragment and passed to `AppPreferences.instance.put` under
        // `launch_last_page`, which `getConfig` reads back.
        page.m_lastPage = lastPage;
        AppPreferences.instance.put(lastPage, "launch_last_page");
        // Screen width feeds the slide animations: mode 1 when returning to the map, mode 0 for
        // the list.
        int width = AppUtils.getScreenSize(page.getActivity()).getWidth();
        switch (lastPage) {
            case "tagMap":
                // Returning to the map with the list panel still visible slides it away.
                // Otherwise, when only favorites are shown, UiTaskRunner mode 1 runs on its own
                // thread.
                if (page.m_listView.getVisibility() == View.VISIBLE) {
                    CookieParser.runOnUi(page.getContext(), new SlideAnimationRunnable(this, width, 1));
                } else {
                    if (page.m_showOnlyFavorite) {
                        new Thread(new UiTaskRunner(this, 1)).start();
                    }
                }
                return;
            case "tagList":
                CookieParser.runOnUi(page.getContext(), new SlideAnimationRunnable(this, width, 0));
                return;
            // Any other page runs UiTaskRunner mode 2 after 500 ms.
            default:
                CookieParser.runOnUiDelayed(page.getContext(), 500L, new UiTaskRunner(this, 2));
        }
    }

    @JavascriptInterface
    public void onReady(){
        // UiTaskRunner mode 3 runs 1000 ms after the page reports it is ready.
        CookieParser.runOnUiDelayed(page.getContext(), 1000L, new UiTaskRunner(this, 3));
    }

    @JavascriptInterface
    public void onSearch(final String query) {
        // This exact query empties the favorite table (ignoring SQL errors) and marks the first 11
        // API_CODES as favorites in personDb only. AppConfig.INSTANCE.favorites is not touched.
        if (query.equals("testcode001")) {
            SQLiteDatabase database = DatabaseManager.instance.personDb.database;
            try {
                database.execSQL("delete from favorite");
            } catch (SQLException ex) {
            }
            for (int i = 0; i < 11; ++i) {
                DatabaseManager.instance.personDb.setFavorite(AppConfig.API_CODES[i], "1");
            }
            page.showToast("success", "[測試]設定我的最愛完畢", 5000L);
            return;
        }
        // Takes the second space-separated word as a version and builds the download source from
        // it. It then shows a waiting message via `gAlertWait` and starts the upgrade with the
        // flag set to true. Without a second word the text is searched as a place.
        if (query.startsWith("devuser") && query.split(" ").length > 1) {
            final String[] words = query.split(" ");
            final String downloadUrl = "https://files.example/devuser/Data2020/raw/main/cipherData-v" + words[1];
            page.showToast("info", "Download: v" + words[1], 5000L);
            page.runScript(String.format("javascript:gAlertWait('%s')", page.getResources().getString(R.string.lang_upgrade_check)));
            this.onUpgrade(true, downloadUrl);
            return;
        }

        // For any other text, a null from `NetHelper.findAddress` shows the `can_not_find` alert.
        // Otherwise the result and the query go to MultiTaskRunnable mode 0 through `runOnUi`.
        Address location = NetHelper.findAddress(page.getContext(), query);
        if (location == null) {
            page.showToast("error", page.getResources().getString(R.string.can_not_find), 5000L);
            return;
        }
        CookieParser.runOnUi(page.getContext(), new MultiTaskRunnable(this, location, query, 0));
    }

    @JavascriptInterface
    public String getLang() {
        final JSONObject jsonObject = new JSONObject();
        try {
            // Each of the first 36 LANG_KEYS is looked up as a string resource of the same name. A
            // JSONException stops the loop, and the keys added so far are still returned.
            for (int i = 0; i < 36; ++i) {
                final String key = AppConfig.LANG_KEYS[i];
                jsonObject.put(key, page.getString(page.getResources().getIdentifier(key, "string", page.getActivity().getPackageName())));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObject.toString();
    }


    @JavascriptInterface
    public String getConfig() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_root",0);
            // 是否需要升級
            int needUpdate = 0;
            // An empty info table alone forces `need_upgrade` to 1.
            Cursor cursor = DatabaseManager.instance.infoDb.database.rawQuery("SELECT * FROM info", null);
            if (cursor.getCount() == 0) {
                needUpdate = 1;
            }
            cursor.close();
            // The last update time is stored as text milliseconds; a missing or unparsable value
            // stays 0.
            String timeString = ConfigDatabase.instance.getConfig("upgrade_last_update", String.valueOf(0L));
            long timeLong = 0L;
            try {
                timeLong = Long.parseLong(timeString);
            } catch (Exception ignored) {}
            // 每 21 天 (1814400 秒) 檢查一次
            if (timeLong == 0L || (timeLong + 1814400 * 1000L) < System.currentTimeMillis()) {
                // `1814400 * 1000L` is computed as a long, 1,814,400,000 ms. With a last update 22
                // days ago the sum is before now, so `need_upgrade` becomes 1.
                needUpdate = 1;
            }

            jsonObject.put("need_upgrade", needUpdate != 0 ? 1 : 0);
            jsonObject.put("map_show_only_favorite", AppPreferences.instance.getBoolean("map_show_only_favorite", false));
            jsonObject.put("launch_show_favorite", AppPreferences.instance.getBoolean("launch_show_favorite", false));
            jsonObject.put("map_gps_trace", AppPreferences.instance.getBoolean("map_gps_trace", false));
            jsonObject.put("map_group", AppPreferences.instance.getBoolean("map_group", true));
            jsonObject.put("map_traffic", AppPreferences.instance.getBoolean("map_traffic", true));
            jsonObject.put("map_show_highway_speed", AppPreferences.instance.getBoolean("map_show_highway_speed", false));
            // The assignment inside `put` also stores the value in
            // `AppConfig.INSTANCE.favoritesOnly`, as the `list_mode` line does for `sortOrder`.
            jsonObject.put("map_show_invisible_cctv", AppConfig.INSTANCE.favoritesOnly = AppPreferences.instance.getBoolean("map_show_invisible_cctv", false));
            jsonObject.put("map_direct_north", AppPreferences.instance.getBoolean("map_direct_north", false));
            jsonObject.put("map_direct_west", AppPreferences.instance.getBoolean("map_direct_west", false));
            jsonObject.put("launch_last_page", AppPreferences.instance.getString("launch_last_page", "tagMap"));
            jsonObject.put("list_mode", AppConfig.INSTANCE.sortOrder = AppPreferences.instance.getInt("list_mode"));
            jsonObject.put("show_weather", AppPreferences.instance.getBoolean("show_weather", false));
            // When `launch_show_favorite` is set, it overrides the saved last page with "tagList"
            // and posts UiTaskRunner mode 0.
            if (jsonObject.getBoolean("launch_show_favorite")) {
                jsonObject.put("launch_last_page", "tagList");
                CookieParser.runOnUi(page.getContext(), new UiTaskRunner(this, 0));
            }
            jsonObject.put("color_theme", page.m_themeColor);
            jsonObject.put("color_favorite", page.m_favoriteColor);
            jsonObject.put("color_cctv", page.m_cctvColor);
            jsonObject.put("color_freeway", page.m_freewayColor);
            jsonObject.put("color_express", page.m_expressColor);
            jsonObject.put("color_water", page.m_waterColor);

            // Read after the override, so the fragment's `lastPage` matches what the page is told.
            page.m_lastPage = jsonObject.getString("launch_last_page");
            // 日期格式化
            String finalTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                    .format(new Date(timeLong));

            jsonObject.put("upgrade_version_app", AppUtils.getVersionName(page.requireContext()));

            jsonObject.put("upgrade_version_db", ConfigDatabase.instance.getConfig("upgrade_version_db", "-.--.--"));

            jsonObject.put("upgrade_date", ConfigDatabase.instance.getConfig("upgrade_date", "----/--/--"));
            // With no recorded update, this is epoch 0 formatted in the default time zone.
            jsonObject.put("upgrade_last_update", finalTime);
            jsonObject.put("upgrade_lang", AppUtils.getLanguage());
            // 檢測網路連接
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    page.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean online = false;
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities networkCapabilities
                            = connectivityManager.getNetworkCapabilities(network);
                    // Online requires the active network to have both the INTERNET and VALIDATED
                    // capabilities. No service, no active network or no capabilities leave it
                    // false.
                    online = networkCapabilities != null
                            && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
            }

            jsonObject.put("is_online", online);
            // Only when no upgrade is due does a MultiTaskRunnable mode 1 start on its own thread,
            // reporting through UpgradeCallback.
            if (needUpdate == 0) {
                new Thread(new MultiTaskRunnable(1, new AnnouncementLanguage(0), new UpgradeCallback(this), "CCTV2022")).start();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // On a JSON error, the keys written so far are still returned as the config string.
        return jsonObject.toString();
    }
}
