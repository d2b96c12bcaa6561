/*
 * Robolectric tests for the map fragment that the main activity shows in its frame when the stored
 * last page index is 0. Setup stores preferences and three camera rows, launches the activity and
 * waits until all three markers are drawn. Each test then drives the page through marker and
 * info-window clicks, toolbar actions, search and camera moves, and checks marker icons, the URL
 * loaded into the WebView, database rows and stored preferences. Camera URLs are stored encrypted
 * under KEY, so the tests also show that the page hands the plain URL to its player page.
 */
package app.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.R;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.TextCrypto;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import storage.db.DatabaseManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J7: the native map page opened from the hamburger (item 0) on a small camera table. */
@RunWith(RobolectricTestRunner.class)
public class MapPageTest extends com.ant.cctv2022.MenuTestBase {
    // key of ver 0: 16 characters of the hint text from offset 2
    static final String KEY = "Please connect to the internet at first.".substring(2, 18);

    /**
     * The fragment found in the activity's frame after setup; every test reads its map, WebView
     * and listeners through it.
     */
    MapFragment page;

    /**
     * Writes one camera row with ver 0 whose params url is encrypted with KEY. The longitude is
     * shifted by parser/1000 degrees, so parser 10 gives 121.52, 19 gives 121.529 and 17 gives
     * 121.527: the cameras sit close together but not on one spot.
     */
    static void insert(String id, int parser, String visible) throws Exception {
        String params = new JSONObject().put("url", TextCrypto.encrypt("http://cam.example/" + id + ".jpg", KEY)).toString();
        DatabaseManager.instance.infoDb.database.execSQL("INSERT INTO info (id, name, city, district, lat, lng, parser, visible, ver, params) VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[]{id, "cam " + id, "台北市", "中正區", 25.04, 121.51 + parser / 1000.0, parser, visible, 0, params});
    }


    /**
     * Looks a marker up by the title "cam <id>" that insert gives each row; returns null when
     * there is none, so a missing marker fails the test at its first use.
     */
    Marker marker(String id) {
        for (Marker m : page.map.markers) {
            if (("cam " + id).equals(m.title)) return m;
        }
        return null;
    }

    /**
     * Unwraps the marker icon to its Bitmap and returns the Robolectric shadow's description, in
     * which the assertions search for the marker drawable's name.
     */
    static String iconOf(Marker m) {
        return shadowOf((android.graphics.Bitmap) com.google.android.gms.dynamic.ObjectWrapper.unwrap(m.icon.wrapper)).getDescription();
    }

    @Before
    public void open() throws Exception {
        // The preferences are stored before the activity is built because it reads them during
        // setup: page index 0 selects the map and the stored position centres it next to the
        // cameras.
        AppPreferences.instance.put(System.currentTimeMillis(), "upgrade_last_update");
        AppPreferences.instance.put(0, "launch_last_page_index");
        AppPreferences.instance.put("1.00.20", "upgrade_version_db");
        // Without this flag the hidden c3 (visible "0") would get no marker, and the wait for
        // three markers would never end.
        AppPreferences.instance.put(true, "map_show_invisible_cctv");
        AppPreferences.instance.put(25.04, "map_last_lat");
        AppPreferences.instance.put(121.52, "map_last_lng");
        insert("c1", 10, "1");
        insert("c2", 19, "1");
        insert("c3", 17, "0");
        // With c2 made a favourite, the three rows differ in parser, visibility and favourite
        // state, which gives the three marker icons the first test tells apart.
        DatabaseManager.instance.personDb.setFavorite("c2", "1");
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        page = (MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Markers are added after setup returns, so reading the list straight away could still
        // find it empty.
        waitFor(() -> page.map != null && page.map.markers.size() == 3);
    }

    @Test
    public void markersByKindAndTapOpensPopup() throws Exception {
        assertTrue(iconOf(marker("c1")).contains("map_marker_cctv"));
        assertTrue(iconOf(marker("c2")).contains("map_marker_travel"));
        assertTrue(iconOf(marker("c3")).contains("map_marker_water"));

        // A marker click loads the local player page; getInfo then returns the clicked row as
        // JSON, and its url must be the plain address rather than the KEY-encrypted value that was
        // inserted.
        page.map.click(marker("c1"));
        waitFor(() -> "file:///android_asset/v2/taipei.html".equals(shadowOf(page.webView).getLastLoadedUrl()));
        JSONObject info = new JSONObject(page.jsInterface.getInfo());
        assertEquals("http://cam.example/c1.jpg", new JSONObject(info.getString("params")).getString("url"));
        // the local player page reaches no other origin or file
        assertFalse(page.webView.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void theMarkersAreClusteredByTheZoomTheCameraMovesTo() throws Exception {
        // A fourth camera with c1's parser lands on c1's exact spot, and setupMap redraws the
        // markers with it included.
        insert("c4", 10, "1");
        page.setupMap();
        waitFor(() -> page.map.markers.size() == 1); // four cameras close together: one cluster at zoom 13
        page.moveCamera(25.04, 121.5245, 15f, false); // all four still in view
        assertEquals(4, page.map.markers.size());
        // Zooming back out merges the markers again, so clustering follows each camera move and
        // not only the first draw.
        page.moveCamera(25.04, 121.5245, 13f, false);
        assertEquals(1, page.map.markers.size());
    }

    @Test
    public void aCameraOpenedFromTheListShowsItsInfoWindowAndATapOnItOpensThePopup() throws Exception {
        // Builds the row the way the city list passes it: every info column read as a string, plus
        // an empty favorite, serialised as one JSON object.
        JSONObject row = new JSONObject();
        try (Cursor c = DatabaseManager.instance.infoDb.database.rawQuery("SELECT *, '' AS favorite FROM info WHERE id = 'c1'", null)) {
            c.moveToFirst();
            for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
        }
        Bundle args = new Bundle();
        args.putString("param1", row.toString()); // as CityListFragment.showLocationOnMap
        MapFragment opened = new MapFragment();
        opened.setArguments(args);
        ((MainActivity2) page.requireActivity()).switchFragment(opened, true);
        // A page given a row opens with that camera's info window, which the wait detects through
        // infoWindowMarker.
        waitFor(() -> opened.map != null && opened.map.infoWindowMarker != null);
        Marker shown = opened.map.infoWindowMarker;
        opened.actionListener.onToolbarAction(1); // the opened popup is closed again
        idle();
        // Blanking the WebView means the later URL check can only pass because of the info-window
        // tap, not because of an earlier load.
        opened.webView.loadUrl("about:blank");
        opened.map.clickInfoWindow(shown);
        waitFor(() -> "file:///android_asset/v2/taipei.html".equals(shadowOf(opened.webView).getLastLoadedUrl()));
        assertEquals("c1", opened.currentCctvId);
    }

    @Test
    public void heartStoresFavouriteAndRedrawsMarker() throws Exception {
        page.map.click(marker("c1"));
        waitFor(() -> "c1".equals(page.currentCctvId));
        Object before = marker("c1").icon;
        // Action 3 replaces the marker icon at once, because assertNotSame runs without waiting,
        // while the favourite row is written later and has to be waited for.
        page.actionListener.onToolbarAction(3);
        assertNotSame(before, marker("c1").icon);
        waitFor(() -> {
            try (Cursor c = DatabaseManager.instance.infoDb.database.rawQuery("SELECT favorite FROM favorite WHERE id = ?", new String[]{"c1"})) {
                return c.moveToFirst() && "1".equals(c.getString(0));
            }
        });
    }

    @Test
    public void unknownPlaceLeavesCameraAndSavesMovedPosition() throws Exception {
        // A search that matches nothing must not place a search marker.
        page.mapEventHandler.onSearchSubmit("no such place", true);
        assertNull(page.searchMarker);

        page.moveCamera(24.15, 120.67, 12f, false);
        // The moved position is stored after moveCamera returns, so the wait polls both values
        // until they match the new centre.
        waitFor(() -> AppPreferences.instance.getDouble("map_last_lat", 0) == 24.15 && AppPreferences.instance.getDouble("map_last_lng", 0) == 120.67);
    }

    @Test
    public void directionToggleFlipsItsPreference() {
        boolean north = AppPreferences.instance.getBoolean("map_direct_north", false);
        // One click inverts the stored map_direct_north flag and relabels the first button N when
        // the flag is now set and S when it is not.
        page.directButtons[0].performClick();
        assertEquals(!north, AppPreferences.instance.getBoolean("map_direct_north", false));
        assertEquals(!north ? "N" : "S", page.directButtons[0].getText().toString());
    }
}
