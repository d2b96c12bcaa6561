/*
 * Robolectric tests, run under the zh-rTW locale, for MainActivity2's list page and its sliding
 * panels, the share and scan pages, the weather cache, the freeway speed fetch, the map's speed
 * badge and the background fetches. Each test seeds the info and person databases through the
 * camera and road helpers and starts the activity through MenuTestBase. It then polls with
 * waitFor, because loading runs off the main thread. List tests follow one path: tapGroup on a
 * main row fills subPanels[0] with road groups, sub0Listener fills subPanels[1] with that road's
 * cameras, and sub1Listener opens the MapFragment.
 */
package com.ant.cctv2022;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.inputmethod.b_2;

import com.ant.cctv2022.Data.FreewaySync;
import com.ant.cctv2022.Data.WeatherCache;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.TextCrypto;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.list.RowAdapter;
import app.list.RowViewHolder;
import app.tasks.AppConfig;
import app.tasks.BackgroundTask;
import app.ui.CityListFragment;
import app.ui.MapEventHandler;
import app.ui.MapFragment;
import app.ui.ScanFragment;
import app.ui.ShareFragment;
import app.ui.SlidingPanel;
import dialogs.InputDialog;
import app.util.NetworkTask;
import storage.db.DatabaseManager;
import util.LocaleHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J8 main list, J11 pages, J12 unreadable scan, J14 weather, J15 speeds, J16 background fetches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class ListDataTest extends MenuTestBase {

    /**
     * Inserts one visible parser-1 camera row; the id is bound twice, as both id and name, so only
     * the city varies between calls and rows can be counted per city.
     */
    static void camera(String id, String city) {
        DatabaseManager.instance.infoDb.database.execSQL("INSERT INTO info (id, name, city, parser, visible) VALUES (?,?,?,1,'1')",
                new Object[]{id, id, city});
    }

    @Test
    public void theCityListShowsFavouritesFirstThenCitiesWithCounts() throws Exception {
        currentData(1);
        // list_mode 1 is the order under which this test expects city rows, as the assertions
        // below check.
        AppPreferences.instance.put(1, "list_mode");
        camera("c1", "台北市");
        camera("c2", "台北市");
        camera("c3", "新北市");
        MainActivity2 activity = start();
        RowAdapter rows = ((CityListFragment) activity.getCurrentFragment()).adapter;
        // Rows fill asynchronously; waitFor idles the main looper up to 300 times, 100 ms plus a
        // 50 ms sleep each, and then asserts the condition.
        waitFor(() -> rows.getItemCount() > 0);
        // Row 0 must be the favourites label, resolved from resources under the zh-rTW qualifier.
        assertEquals(activity.getString(R.string.lang_favorite), rows.getItem(0).name);
        List<String> counted = new ArrayList<>();
        // Starts at 1 to skip the favourites row, and keeps only rows whose type is above 0, where
        // type carries the camera count.
        for (int i = 1; i < rows.getItemCount(); i++) {
            if (rows.getItem(i).type > 0) counted.add(rows.getItem(i).name + rows.getItem(i).type);
        }
        // Two 台北市 cameras give "台北市2" and one 新北市 camera gives "新北市1", in this order.
        assertEquals(List.of("台北市2", "新北市1"), counted);
    }

    /**
     * Inserts a visible camera at a fixed 台北市 中正區 position with the given parser, and stores a
     * params JSON holding a url built from the id, way N1, direction 南向 and km. Because km is a
     * double, road("r3", 10, ..., 10) writes "km":10.0 into params.
     */
    static void road(String id, int parser, String name, double km) {
        DatabaseManager.instance.infoDb.database.execSQL("INSERT INTO info (id, name, city, district, lat, lng, parser, visible, ver, params) "
                + "VALUES (?,?,'台北市','中正區',25.04,121.51,?,'1',0,?)", new Object[]{id, name, parser, "{\"url\":\"http://cam.example/" + id + "\",\"way\":\"N1\",\"direct\":\"南向\",\"km\":" + km + "}"});
    }

    /**
     * Collects the adapter's row names in display order; order assertions here and in WebUiTest
     * compare against this list.
     */
    static List<String> names(RowAdapter rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) names.add(rows.getItem(i).name);
        return names;
    }

    /** Taps the main list row of the given parser group. */
    static void tapGroup(CityListFragment list, int parser) throws Exception {
        // Clicks the first main row whose json has the given parser, passing null parent and view
        // with position i and id 0. Rows without json are skipped, and fail() stops the test with
        // the parser number if no row matches.
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            if (list.adapter.getItem(i).json != null && list.adapter.getItem(i).json.optInt("parser") == parser) {
                list.mainListener.onItemClick(null, null, i, 0);
                return;
            }
        }
        fail("no group " + parser);
    }

    @Test
    public void aRoadGroupOpensItsRoadsThenCamerasAndACameraOpensTheMap() throws Exception {
        currentData(1);
        road("r1", 10, "台11線 3K+100", 3);
        road("r2", 10, "台1甲 5K", 5);
        road("r3", 10, "台1線 10K+200", 10);
        road("r4", 10, "台9線 1K", 1);
        road("r5", 10, "台1線 20K", 20);
        road("r6", 10, "台2K+300", 0); // a code with no letter after its digits
        road("f1", 14, "國道10號 2K", 2);
        road("f2", 14, "國道3號 8K", 8);
        // f2 also gets a customized name with a leading space and a direction word; the groups
        // asserted below are still 國道3號 and 國道10號.
        DatabaseManager.instance.personDb.database.execSQL("INSERT INTO customize_name (id, cus_name) VALUES (?, ?)", new Object[]{"f2", " 國道3號 北"});
        MainActivity2 activity = start();
        CityListFragment list = (CityListFragment) activity.getCurrentFragment();
        SlidingPanel[] panels = list.subPanels;
        waitFor(() -> list.adapter.getItemCount() > 0);
        tapGroup(list, 14);
        // Parser 14 holds two freeway cameras, so the road-group panel must show exactly two
        // groups.
        waitFor(() -> panels[0].adapter.getItemCount() == 2);
        // Groups are ordered by route number, so 國道3號 comes before 國道10號.
        assertEquals(List.of("國道3號", "國道10號"), names(panels[0].adapter));

        tapGroup(list, 10);
        // Six parser-10 cameras fall into five groups, because r3 and r5 share 台1線.
        waitFor(() -> panels[0].adapter.getItemCount() == 5);
        // Numeric order: a plain string compare puts 台11線 before 台1線, since '1' sorts below 線, yet
        // here 台11線 comes last. Within route 1, 線 precedes 甲, and r6's name yields the group 台2.
        assertEquals(List.of("台1線", "台1甲", "台2", "台9線", "台11線"), names(panels[0].adapter));
        // The 台1線 group row carries its camera count, 2, in type.
        assertEquals(2, panels[0].adapter.getItem(0).type);

        // Opening group 0 (台1線) lists its cameras in km order: r3 at 10 before r5 at 20.
        list.sub0Listener.onItemClick(null, null, 0, 0);
        waitFor(() -> panels[1].adapter.getItemCount() == 2);
        assertEquals(List.of("台1線 10K+200", "台1線 20K"), names(panels[1].adapter));
        waitFor(() -> panels[0].isShown() && panels[1].isShown()); // each shows as its slide starts

        // Tapping the first camera switches to the MapFragment, whose param1 argument is that
        // camera's JSON.
        list.sub1Listener.onItemClick(null, null, 0, 0);
        idle();
        MapFragment map = (MapFragment) activity.getCurrentFragment();
        assertEquals("r3", new org.json.JSONObject(map.getArguments().getString("param1")).getString("id"));
    }

    @Test
    public void aProvincialRouteOfTheServersDataListsItsCameras() throws Exception {
        // The database is left empty so start runs the forced upgrade; the stored page index is
        // overridden below by clicking hamburgerItem1, the list page.
        AppPreferences.instance.put(3, "launch_last_page_index");
        MainActivity2 activity = start(); // empty database: the forced upgrade loads the server's cameras
        // The dialog's completion text means the server's cameras are in the database before the
        // list is opened.
        waitFor(() -> UpgradeTest.message(activity).equals(activity.getString(R.string.upgrade_complete)));
        activity.findViewById(R.id.hamburgerItem1).performClick();
        idle();
        CityListFragment list = (CityListFragment) activity.getCurrentFragment();
        SlidingPanel[] panels = list.subPanels;
        waitFor(() -> names(list.adapter).contains("省道"));
        tapGroup(list, 10);
        // The server's data holds two provincial road groups, and the first one holds a single
        // camera.
        waitFor(() -> panels[0].adapter.getItemCount() == 2);
        list.sub0Listener.onItemClick(null, null, 0, 0);
        waitFor(() -> panels[1].adapter.getItemCount() == 1);
        assertEquals(List.of("台64線 八里 5K"), names(panels[1].adapter));
    }

    @Test
    public void backClosesTheCameraPanelThenTheGroupPanel() throws Exception {
        currentData(1);
        road("r1", 10, "台1線 10K", 10);
        MainActivity2 activity = start();
        CityListFragment list = (CityListFragment) activity.getCurrentFragment();
        SlidingPanel[] panels = list.subPanels;
        waitFor(() -> list.adapter.getItemCount() > 0);
        tapGroup(list, 10);
        waitFor(() -> panels[0].adapter.getItemCount() == 1);
        list.sub0Listener.onItemClick(null, null, 0, 0);
        waitFor(() -> panels[1].adapter.getItemCount() == 1 && panels[1].isShown());

        // The first back press closes only the camera panel and leaves the group panel shown.
        activity.onBackPressed();
        idle();
        assertFalse(panels[1].isShown());
        assertTrue(panels[0].isShown());
        // The second press closes the group panel but stays on the same list fragment instead of
        // leaving the page.
        activity.onBackPressed();
        idle();
        assertFalse(panels[0].isShown());
        assertSame(list, activity.getCurrentFragment());
    }

    /** The list page with one parser-1 camera, its group's panel filled and shown. */
    static CityListFragment oneCameraPanel() throws Exception {
        // Marks the data current and opens the list page, index 1, with one parser-1 camera at km
        // 0.
        currentData(1);
        road("c1", 1, "cam 1", 0);
        CityListFragment list = (CityListFragment) start().getCurrentFragment();
        waitFor(() -> list.adapter.getItemCount() > 0);
        tapGroup(list, 1);
        waitFor(() -> list.subPanels[0].adapter.getItemCount() == 1 && list.subPanels[0].isShown());
        // One more simulated second lets pending UI work finish before callers look up row views.
        idle();
        return list;
    }

    @Test
    public void aFavouriteAndARenameSurviveAReloadOfTheList() throws Exception {
        CityListFragment list = oneCameraPanel();
        SlidingPanel panel = list.subPanels[0];
        // Position 0 is the single camera row; its favourite and rename icons are clicked in turn.
        RowViewHolder row = (RowViewHolder) panel.listView.findViewHolderForAdapterPosition(0);
        row.favoriteIcon.performClick();
        row.renameIcon.performClick();
        // The rename icon opens an InputDialog, fetched as the latest dialog Robolectric saw.
        InputDialog dialog = (InputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.editText.setText("My camera");
        dialog.findViewById(R.id.dialog_ok).performClick();
        idle();

        // loadItems(false) rebuilds the main list from the databases, and row 0's type reaching 1
        // marks the rebuilt list.
        list.loadItems(false);
        waitFor(() -> list.adapter.getItem(0).type == 1);
        tapGroup(list, 1);
        waitFor(() -> panel.adapter.getItemCount() == 1);
        // Both the customized name and the favourite flag come back from the person database after
        // the reload.
        assertEquals("My camera", panel.adapter.getItem(0).name);
        assertEquals(1, panel.adapter.getItem(0).json.getInt("favorite"));
    }

    /**
     * Sends a down, a first move one tenth of the way, a move to the end and an up, 10 ms apart.
     * For drag(x, y, x - 400, y) the moves go to x - 40 and then to x - 400.
     */
    static void drag(View list, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (9 * x0 + x1) / 10, (9 * y0 + y1) / 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void aRowSwipesOpenByItsActionWidthAfterAScroll() throws Exception {
        SlidingPanel panel = oneCameraPanel().subPanels[0];
        RowViewHolder row = (RowViewHolder) panel.listView.findViewHolderForAdapterPosition(0);
        // Drags start from the centre of the row's view.
        float x = row.itemView.getWidth() / 2f, y = row.itemView.getTop() + row.itemView.getHeight() / 2f;
        drag(panel.listView, x, y, x, y + 200); // a scroll, which the list takes over
        // A 400 px leftward swipe; the row is expected to settle at its action width, not at the
        // drag distance.
        drag(panel.listView, x, y, x - 400, y);
        assertTrue(row.actionView.getWidth() > 0);
        // The content slides left by exactly the action view's width, exposing the actions.
        assertEquals(-row.actionView.getWidth(), row.contentLayout.getLeft());
    }

    @Test
    public void sharingPagesFavouritesByFiftyAndAnUnreadableScanChangesNothing() throws Exception {
        currentData(1);
        // 120 favourites paged by 50 give ceil(120 / 50) = 3 share pages.
        for (int i = 0; i < 120; i++) DatabaseManager.instance.personDb.setFavorite("f" + i, "1");
        MainActivity2 activity = start();
        CityListFragment list = (CityListFragment) activity.getCurrentFragment();
        list.shareButton.performClick();
        idle();
        ShareFragment share = (ShareFragment) activity.getCurrentFragment();
        waitFor(() -> share.pageCount == 3);
        // The first page's text, once decrypted, begins with the first favourite id between
        // commas.
        assertTrue(TextCrypto.decrypt(share.qrText, "").startsWith(",f0,"));

        activity.onBackPressed();
        idle();
        list.scanButton.performClick();
        idle();
        ScanFragment scan = (ScanFragment) activity.getCurrentFragment();
        // The permission requested when the scan page opened, compared again after the denial
        // below.
        Object asked = shadowOf(activity).getLastRequestedPermission();
        // Simulates the user denying the camera permission for request code 200.
        scan.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission()); // denied for good: not asked again
        // A QR result with text that is not a share code is passed to the scan page.
        new b_2(8, scan).barcodeResult(new BarcodeResult(new Result("not a code", null, null, BarcodeFormat.QR_CODE), null));
        try (Cursor c = DatabaseManager.instance.personDb.database.rawQuery("SELECT id FROM favorite WHERE favorite = 1", null)) {
            // All 120 favourites remain, so the unreadable scan changed nothing.
            assertEquals(120, c.getCount());
        }
    }

    @Test
    public void weatherIsFetchedOnANewDayAndRebuiltOnTheSameDay() throws Exception {
        WeatherCache weather = new WeatherCache();
        // show_weather is still off, so this load stores no update date.
        weather.load();
        assertEquals("", AppPreferences.instance.getString("weather_update_yyyymmdd", ""));

        AppPreferences.instance.put(true, "show_weather");
        weather.load();
        // With show_weather on, the load fetches from the server and stores weather_content.
        waitFor(() -> !AppPreferences.instance.getString("weather_content", "").isEmpty());
        assertEquals(31, weather.get("台北市", "大安區").maxTemp);
        // The stored date is today's, as LocaleHelper gives it.
        assertEquals(LocaleHelper.getToday(), AppPreferences.instance.getString("weather_update_yyyymmdd", ""));

        // Port 1 on the loopback address cannot be reached, so the next load cannot fetch.
        AppPreferences.instance.put("http://127.0.0.1:1", "server_url");
        weather.cache.clear();
        // Same day, empty in-memory cache, unreachable server: the value must be rebuilt from the
        // stored content.
        weather.load();
        assertEquals(24, weather.get("新北市", "汐止區").minTemp);
    }

    @Test
    public void speedsAreFetchedAtMostEveryTwoMinutesAndAFailureIsReported() throws Exception {
        FreewaySync speeds = new FreewaySync();
        List<Boolean> results = new ArrayList<>();
        // Each finished fetch reports success or failure to this callback.
        speeds.callback = results::add;
        speeds.fetchIfStale();
        waitFor(() -> results.size() == 1);
        assertEquals(List.of(true), results);
        // Route 10, key "1": 42 for south/east and 85 for north/west, from the served data.
        assertEquals("42", speeds.getSpeedNSWE(10, "1").avgSpeedSE);
        assertEquals("85", speeds.getSpeedNSWE(10, "1").avgSpeedNW);

        AppPreferences.instance.put("http://127.0.0.1:1", "server_url");
        // Called again within two minutes of the first fetch, so nothing is fetched and the
        // callback stays silent for the 300 ms wait.
        speeds.fetchIfStale();
        Thread.sleep(300);
        assertEquals(1, results.size());
        // Zeroing lastFetchTime makes the data stale, so the next call fetches from the
        // unreachable server and reports false.
        speeds.lastFetchTime = 0;
        speeds.fetchIfStale();
        waitFor(() -> results.size() == 2);
        assertEquals(false, results.get(1));
    }

    /** Speed band colours are not visible to Robolectric's legacy canvas: the badge itself stands for them. */
    @Test
    public void aFreewayMarkerWithASpeedShowsTheSpeedBadge() throws Exception {
        // Page 0 is the map; the stored centre matches the road helper's fixed camera position, so
        // both markers fall in view.
        currentData(0);
        AppPreferences.instance.put(true, "map_show_highway_speed");
        AppPreferences.instance.put(25.04, "map_last_lat");
        AppPreferences.instance.put(121.51, "map_last_lng");
        road("f1", 14, "國道1號 10K", 10);
        road("f2", 14, "國道1號 500K", 500);
        MapFragment page = (MapFragment) start().getCurrentFragment();
        // f1 at km 10 must get the numbered speed badge before the test goes on.
        waitFor(() -> page.map != null && page.map.markers.size() == 2 && iconOf(page, "國道1號 10K").contains("map_marker_number"));
        // f2 at km 500 is expected to keep the plain freeway marker.
        assertTrue(iconOf(page, "國道1號 500K").contains("map_marker_freeway"));
    }

    /**
     * Finds the marker with the given title, unwraps its icon bitmap and returns the Robolectric
     * shadow's description, which records what the bitmap was drawn from; the assertions look for
     * resource names in it. Returns "" when no marker matches.
     */
    static String iconOf(MapFragment page, String title) {
        for (Marker m : page.map.markers) {
            if (title.equals(m.title)) return shadowOf((android.graphics.Bitmap) com.google.android.gms.dynamic.ObjectWrapper.unwrap(m.icon.wrapper)).getDescription();
        }
        return "";
    }

    @Test
    public void backgroundFetchesStoreTheTaichungLinkTheCookieAndTheAddress() {
        // Each task's run() executes synchronously on the test thread, so its results can be read
        // right away without waitFor.
        new BackgroundTask(1).run();
        assertEquals("https://cctv.example/taichung/stream?cam=C000051&token=91c2", AppConfig.INSTANCE.cctvUrl);
        // Task 0 stores a different camera link than task 1, which shows each task writes its own
        // result into cctvUrl.
        new BackgroundTask(0).run();
        assertEquals("https://cctv.example/taichung/stream?cam=C000128&token=7f3a", AppConfig.INSTANCE.cctvUrl);
        new BackgroundTask(2).run();
        // A fetched cookie is longer than 8 characters.
        assertTrue(AppConfig.INSTANCE.sessionCookie.length() > 8);
        MapFragment page = new MapFragment();
        new NetworkTask(1, new MapEventHandler(page)).run();
        // The address handler fills publicIp on the page passed to it.
        assertEquals("127.0.0.1", page.publicIp);

        // With the server unreachable, the cookie fetch leaves the fixed string asserted below and
        // the address fetch sets publicIp to null.
        AppPreferences.instance.put("http://127.0.0.1:1", "server_url");
        new BackgroundTask(2).run();
        assertEquals("VDMS_COOKIE_PLACEHOLDER", AppConfig.INSTANCE.sessionCookie);
        new NetworkTask(1, new MapEventHandler(page)).run();
        assertNull(page.publicIp);
    }
}
