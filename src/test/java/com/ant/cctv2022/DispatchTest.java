/*
 * Robolectric tests that run through the main activity started by the shared menu test base. They
 * cover favourites shared as a QR code and brought back from a scan, the districts a city lists
 * together with their camera counts, and the banner ad configs built from the ad settings. Static
 * helpers insert bare camera rows and read favourite flags from the person database.
 */
package com.ant.cctv2022;

import android.database.Cursor;

import androidx.core.view.inputmethod.b_2;

import com.google.android.gms.internal.ads.AppPreferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdmobConfig;
import app.ads.FallbackAdConfig;

import app.tasks.AppConfig;
import app.ui.CityListFragment;
import app.list.RowAdapter;
import app.ui.ScanFragment;
import app.ui.ShareFragment;
import http.HttpRequest;
import storage.db.DatabaseManager;

import static org.junit.Assert.*;

/** J11, J12, J8 district counts and J16 remote settings, through the multi-kind dispatchers. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest extends MenuTestBase {

    static void camera(String id, String city, String district) {
        // Inserts a visible camera with only id, city and district set and the id reused as its
        // name, enough for the city and district lists.
        DatabaseManager.instance.infoDb.database.execSQL("INSERT INTO info (id, name, city, district, visible) VALUES (?,?,?,?,'1')",
                new Object[]{id, id, city, district});
    }

    /**
     * True only when a favourite row exists for the id and its value is 1.
     */
    static boolean favourite(String id) {
        try (Cursor c = DatabaseManager.instance.personDb.database.rawQuery("SELECT favorite FROM favorite WHERE id = ?", new String[]{id})) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    @Test
    public void sharedFavouritesComeBackFromTheirScannedCode() throws Exception {
        currentData(1);
        DatabaseManager.instance.personDb.setFavorite("a1", "1");
        DatabaseManager.instance.personDb.setFavorite("a2", "1");
        MainActivity2 activity = start();
        CityListFragment list = (CityListFragment) activity.getCurrentFragment();
        list.shareButton.performClick();
        idle();
        ShareFragment share = (ShareFragment) activity.getCurrentFragment();
        // The share page lists the favourites and builds its QR text after it opens, so the test
        // waits for the text before reading items.
        waitFor(() -> !share.qrText.isEmpty());
        assertEquals(Arrays.asList("a1", "a2"), share.items);

        // Favourites are deleted and the page left before scanning, so only decoding the scanned
        // code can bring them back.
        DatabaseManager.instance.personDb.database.execSQL("DELETE FROM favorite");
        activity.onBackPressed();
        idle();
        list.scanButton.performClick();
        idle();
        ScanFragment scan = (ScanFragment) activity.getCurrentFragment();
        // The scan fragment gets a barcode result that carries exactly the text the share page
        // encoded.
        new b_2(8, scan).barcodeResult(new BarcodeResult(new Result(share.qrText, null, null, BarcodeFormat.QR_CODE), null));
        waitFor(() -> favourite("a1") && favourite("a2"));
    }

    @Test
    public void aCityListsItsDistrictsWithTheirCounts() throws Exception {
        currentData(1);
        camera("c1", "台北市", "中正區");
        camera("c2", "台北市", "中正區");
        camera("c3", "台北市", "大安區");
        camera("c4", "新北市", "板橋區");
        MainActivity2 activity = start();
        CityListFragment list = (CityListFragment) activity.getCurrentFragment();
        // The sort order is set before loading, and it fixes which district comes first.
        AppConfig.INSTANCE.sortOrder = 1;
        list.loadSubItems(0, 0, "台北市");
        RowAdapter rows = list.subPanels[0].adapter;
        waitFor(() -> rows.getItemCount() == 2);
        assertEquals("中正區", rows.getItem(0).name);
        // type carries each district's camera count, 2 for the first and 1 for the second, and the
        // 新北市 camera is left out of the 台北市 list.
        assertEquals(2, rows.getItem(0).type);
        assertEquals("大安區", rows.getItem(1).name);
        assertEquals(1, rows.getItem(1).type);
    }

    @Test
    public void withNoStoredSequenceTheDefaultOneAddsTheBannersThatAreOn() {
        AppPreferences.instance.put("http://127.0.0.1:1", "server_url"); // no sheet is fetched
        currentData(3);
        // Both banner flags are on and no sequence is stored, so the default sequence adds the
        // fallback banner and then AdMob, in that order.
        AppPreferences.instance.put(1, "ANDROID_ADS_FB");
        AppPreferences.instance.put(1, "ANDROID_ADS_GOOGLE");
        List<Class<?>> banners = List.of(FallbackAdConfig.class, AdmobConfig.class);
        assertEquals(banners, classes(start().adManager.adConfigs));
        // The other activity class builds the same list from the same settings.
        assertEquals(banners, classes(Robolectric.buildActivity(MainActivity.class).setup().get().adManager.adConfigs));
    }

    /**
     * Maps each item to its runtime class, so two lists of ad configs can be compared by type.
     */
    static List<Class<?>> classes(List<?> items) {
        List<Class<?>> classes = new ArrayList<>();
        for (Object item : items) classes.add(item.getClass());
        return classes;
    }

    @Test
    public void theStartStoresTheServedAdSequence() throws Exception {
        currentData(3);
        // The expected sequence is fetched first, straight from the same sheet request, and start
        // must then store that same string under ANDROID_ADS_SEQUENCE.
        String served = new JSONObject(HttpRequest.get("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?sheet=CCTV2022"))
                .getJSONObject("json").getString("ANDROID_ADS_SEQUENCE");
        start();
        waitFor(() -> served.equals(AppPreferences.instance.getString("ANDROID_ADS_SEQUENCE", "")));
    }
}
