/*
 * Robolectric tests for the web-UI app: MainActivity hosts MapFragment2, whose menu WebView
 * receives javascript: URLs and whose page calls back through WebBridge, here called directly.
 * open() seeds two parser-10 cameras that share an encrypted url, starts on the map page and waits
 * for both pins. Tests observe the page either by the shadow's last loaded URL or by
 * recordScripts, which swaps in a WebView that keeps every script. The list tests walk the road
 * order down to panel 1.
 */
package com.ant.cctv2022;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.TextCrypto;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.list.RowAdapter;
import app.tasks.AppConfig;
import app.util.ConfigDatabase;
import app.ui.ItemComparator;
import app.ui.MapFragment2;
import app.ui.WebBridge;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;
import dialogs.InputDialog;
import http.HttpRequest;
import org.robolectric.shadows.ShadowDialog;
import storage.db.DatabaseManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J13: the web-UI app (MainActivity, MapFragment2, index.html through WebBridge, FragmentList). */
@RunWith(RobolectricTestRunner.class)
public class WebUiTest extends MenuTestBase {
    // key of ver 0: 16 characters of the hint text from offset 2
    static final String KEY = "Please connect to the internet at first.".substring(2, 18);

    /**
     * Set afresh by open() before each test.
     */
    MainActivity activity;
    MapFragment2 page;
    WebBridge bridge;

    @Before
    public void open() throws Exception {
        // Both preference stores get a last-update time of now, as currentData does for the menu
        // app, so the start does not treat the data as out of date.
        AppPreferences.instance.put(System.currentTimeMillis(), "upgrade_last_update");
        ConfigDatabase.instance.putValue(System.currentTimeMillis(), "upgrade_last_update");
        AppPreferences.instance.put("tagMap", "launch_last_page");
        // The camera url is encrypted with KEY, which matches ver 0 in the rows below, and km is
        // 10; both cameras use these same params.
        String params = new JSONObject().put("url", TextCrypto.encrypt("http://cam.example/1.jpg", KEY)).put("km", 10).toString();
        DatabaseManager.instance.infoDb.database.execSQL("INSERT INTO info (id, name, city, district, lat, lng, parser, visible, ver, params) VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"c1", "台1線 10K", "台北市", "中正區", 25.04, 121.51, 10, "1", 0, params});
        DatabaseManager.instance.infoDb.database.execSQL("INSERT INTO info (id, name, city, district, lat, lng, parser, visible, ver, params) VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"c2", "台9線 3K", "台北市", "中正區", 25.05, 121.52, 10, "1", 0, params});
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map page is the fragment placed in frameLayout at start.
        page = (MapFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        bridge = new WebBridge(page);
        // Pins are placed asynchronously; both seeded cameras must be on the map before any test
        // runs.
        waitFor(() -> pins() == 2);
    }



    /**
     * Number of pins on the map, read from the size of markerStore's map.
     */
    int pins() {
        return ((java.util.Map<?, ?>) page.markerStore.b).size();
    }

    /**
     * The last URL loaded into the menu WebView, as the Robolectric shadow records it; null until
     * a script is loaded.
     */
    String lastScript() {
        return shadowOf(page.m_menuView).getLastLoadedUrl();
    }

    @Test
    public void startPutsMarkersAndLoadsMenu() throws Exception {
        assertNotNull(page.getPlace("c1"));
        page.runScript("javascript:x()");
        waitFor(() -> "javascript:x()".equals(lastScript()));
        // The list fragment and the web fragment's list reference are the same instance.
        assertEquals(page.m_listFragment, page.m_listFragment.webFragment.m_listFragment);
    }

    @Test
    public void configAndSettingSwitch() throws Exception {
        AppPreferences.instance.put(true, "map_traffic");
        JSONObject config = new JSONObject(bridge.getConfig());
        assertTrue(config.getBoolean("map_traffic"));
        // need_upgrade is 0 because open() stored a last update of now.
        assertEquals(0, config.getInt("need_upgrade"));
        DatabaseManager.instance.personDb.setFavorite("c2", "1");
        waitFor(() -> DispatchTest.favourite("c2")); // stored on the person database's own queue
        bridge.onSettingSwitch("map_show_only_favorite", true);
        // The switch is written to preferences at once.
        assertTrue(AppPreferences.instance.getBoolean("map_show_only_favorite", false));
        // The pins are then redrawn with only favourite c2 left.
        waitFor(() -> pins() == 1 && page.getPlace("c2") != null);
        assertTrue(page.m_showOnlyFavorite);
    }

    @Test
    public void tapPlaysDecryptedUrl() throws Exception {
        page.mapController.onPlaceSelected(page.getPlace("c1"));
        waitFor(() -> lastScript() != null && lastScript().startsWith("javascript:gTabBar.play("));
        // Removing backslashes undoes the escaped slashes the script's string arguments may carry,
        // so the decrypted url can be matched.
        assertTrue(lastScript().replace("\\", "").contains("http://cam.example/1.jpg"));
    }

    @Test
    public void backKeyWalksItsOrder() throws Exception {
        // Full screen comes first: back is handed to the page's own onBackPressed.
        page.m_fullScreen = true;
        activity.onBackPressed();
        waitFor(() -> "javascript:onBackPressed()".equals(lastScript()));
        page.m_fullScreen = false;
        // Hamburger status 2 makes back close the arrow.
        AppConfig.INSTANCE.hamburgerStatus = 2;
        activity.onBackPressed();
        waitFor(() -> "javascript:gHamburger.closeArrow()".equals(lastScript()));
        AppConfig.INSTANCE.hamburgerStatus = 0;
        // A playing camera makes back close the tab bar.
        page.m_playing = true;
        activity.onBackPressed();
        waitFor(() -> "javascript:gTabBar.close()".equals(lastScript()));
        page.m_playing = false;
        // On the list page with a panel open, back closes the panel and the activity stays open.
        page.m_lastPage = "tagList";
        page.m_listFragment.subPanels[0].show();
        waitFor(() -> page.m_listFragment.subPanels[0].isShown());
        activity.onBackPressed();
        waitFor(() -> !page.m_listFragment.subPanels[0].isShown());
        assertFalse(activity.isFinishing());
    }

    /** Opens the road order down to panel 1, which holds camera c1 alone. */
    RowAdapter roadPanel() throws Exception {
        // list_mode 0 is the road order.
        AppPreferences.instance.put(0, "list_mode");
        page.m_listFragment.refreshAsync(false);
        waitFor(() -> page.m_listFragment.adapter.getItemCount() > 1);
        // Parser 10 under the group 省道 holds 台1線 and 台9線, hence two rows.
        page.m_listFragment.loadSubPanel0(0, 10, "省道");
        waitFor(() -> page.m_listFragment.subPanels[0].adapter.getItemCount() == 2);
        // Opening 台1線 lists c1 alone, since c2 is on 台9線.
        page.m_listFragment.loadSubPanel1(1, "台1線", 10, "");
        waitFor(() -> page.m_listFragment.subPanels[1].adapter.getItemCount() == 1);
        return page.m_listFragment.subPanels[1].adapter;
    }

    @Test
    public void listShowsGroupsAndFillsPanels() throws Exception {
        assertEquals("c1", new CctvItem(roadPanel().getItem(0).json).id);
    }

    @Test
    public void tappingACameraInTheListMovesTheMapToItAndPlaysIt() throws Exception {
        roadPanel();
        page.m_listFragment.sub1Listener.onItemClick(null, null, 0, 0);
        waitFor(() -> lastScript() != null && lastScript().startsWith("javascript:gTabBar.play("));
        // Tapping c1 stores its position, 25.04 and 121.51, as the map's last centre.
        waitFor(() -> AppPreferences.instance.getDouble("map_last_lat", 0) == 25.04 && AppPreferences.instance.getDouble("map_last_lng", 0) == 121.51);
    }

    @Test
    public void aFavouriteAndARenameInTheListReachTheDatabaseAndThePins() throws Exception {
        RowAdapter rows = roadPanel();
        CustomCctv row = rows.getItem(0);
        row.json.put("favorite", 1); // as the heart's click marks the row
        // The favourite change and the rename both go through the adapter's listener, as the row's
        // icons would.
        rows.favoriteListener.onFavoriteChanged(new CctvItem(row.json));
        rows.favoriteListener.onRenameClicked(new CctvItem(row.json), 0, row);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText("Home");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Both writes reach the person database asynchronously, so the test waits for both rows.
        waitFor(() -> "1".equals(one("SELECT favorite FROM favorite WHERE id = 'c1'"))
                && "Home".equals(one("SELECT cus_name FROM customize_name WHERE id = 'c1'")));
        // Going to the list and back to the map rebuilds the pins, which then carry the new name
        // as snippet and the favourite flag in their tag.
        bridge.onChangePage("", "tagList");
        waitFor(() -> page.m_listView.getVisibility() == View.VISIBLE);
        bridge.onChangePage("", "tagMap");
        waitFor(() -> "Home".equals(page.getPlace("c1").snippet) && ((CctvItem) page.getPlace("c1").tag).favorite);
    }

    /**
     * Returns the first column of the query's first row, or null when the query returns no rows.
     */
    static String one(String sql) {
        try (Cursor c = DatabaseManager.instance.personDb.database.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Puts a menu view in place that records every script the page gets. */
    List<String> recordScripts() {
        // A copy-on-write list, so it can be read while scripts are still being added.
        List<String> scripts = new java.util.concurrent.CopyOnWriteArrayList<>();
        // loadUrl only records here, so none of the scripts run.
        page.m_menuView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
        return scripts;
    }

    @Test
    public void aDueAnnouncementReachesThePageOnceItIsReady() throws Exception {
        waitFor(() -> page.m_pendingScript != null); // fetched at start, before the page's onReady
        List<String> scripts = recordScripts();
        // onReady must hand over the held announcement script and clear it.
        bridge.onReady();
        waitFor(() -> page.m_pendingScript == null);
        idle();
        // Exactly one showAnnounce call carries the announcement text, so it is not sent twice.
        assertEquals(1, scripts.stream().filter(s -> s.startsWith("javascript:showAnnounce(")
                && s.contains("New camera data is out")).count());
    }

    @Test
    public void anUpgradeFromTheUpgradePageReportsThroughGPageUpgradeAndRefreshesPinsAndList() throws Exception {
        String served = new JSONObject(HttpRequest.get(UpgradeTest.VERSION_URL)).getString("version");
        // The script that reports completion on the upgrade page, with the localized completion
        // text.
        String done = "javascript:gPageUpgrade.showMessageBox('" + activity.getString(R.string.upgrade_complete) + "')";
        List<String> scripts = recordScripts();
        AppPreferences.instance.put(0, "list_mode");
        bridge.onUpgrade(false, ""); // index.html: openPage('tagUpgrade') reports no page change, then checkUpgrade()
        waitFor(() -> scripts.contains(done));
        // The processing title must also have been sent during the upgrade.
        assertTrue(scripts.contains("javascript:gPageUpgrade.setWaitAlertTitle('" + activity.getString(R.string.process_data) + "')"));
        // The page's info is updated with the newly served version, which is also stored below.
        assertTrue(scripts.stream().anyMatch(s -> s.startsWith("javascript:gPageUpgrade.updateInfo(") && s.contains(served)));
        assertEquals(served, AppPreferences.instance.getString("upgrade_version_db", ""));
        // The old pin c1 is gone and a pin from the served data, TP-001, appears.
        waitFor(() -> page.getPlace("c1") == null && page.getPlace("TP-001") != null); // the new cameras' pins
        waitFor(() -> ListDataTest.names(page.m_listFragment.adapter).contains("國道/快速道路")); // the new cameras' road group
    }

    @Test
    public void aListOrderChangeClosesAnOpenPanelOnTheUiThread() throws Exception {
        roadPanel();
        // Changing the order through the bridge must close both open panels.
        bridge.onOptionChange("list_mode", 1);
        waitFor(() -> !page.m_listFragment.subPanels[0].isShown() && !page.m_listFragment.subPanels[1].isShown());
    }

    @Test
    public void roadGroupsInOrder() {
        List<String> groups = new ArrayList<>(Arrays.asList("台9線", "台1線", "台1甲"));
        // Comparator mode 0 sorts road groups by route number, then 線 before 甲: 台9線, 台1線 and 台1甲
        // become 台1線, 台1甲, 台9線.
        groups.sort(new ItemComparator(page.m_listFragment, 0));
        assertEquals(Arrays.asList("台1線", "台1甲", "台9線"), groups);
    }
}
