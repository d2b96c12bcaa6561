package com.ant.cctv2022;

import android.database.Cursor;

import androidx.core.view.inputmethod.b_2;

import com.ant.cctv2022.Data.FreewaySync;
import com.ant.cctv2022.Data.WeatherCache;
import com.google.android.gms.internal.ads.lm;
import com.google.android.gms.internal.ads.n40;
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
import app.tasks.AppConfig;
import app.tasks.BackgroundTask;
import app.ui.CityListFragment;
import app.ui.MapEventHandler;
import app.ui.MapFragment;
import app.ui.ScanFragment;
import app.ui.ShareFragment;
import app.util.NetworkTask;
import storage.db.DatabaseManager;
import util.LocaleHelper;

import static org.junit.Assert.*;

/** J8 main list, J11 pages, J12 unreadable scan, J14 weather, J15 speeds, J16 background fetches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class ListDataTest extends MenuTestBase {

    static void camera(String id, String city) {
        DatabaseManager.instance.infoDb.database.execSQL("INSERT INTO info (id, name, city, parser, visible) VALUES (?,?,?,1,'1')",
                new Object[]{id, id, city});
    }

    @Test
    public void theCityListShowsFavouritesFirstThenCitiesWithCounts() throws Exception {
        currentData(1);
        lm.b.j(1, "list_mode");
        camera("c1", "台北市");
        camera("c2", "台北市");
        camera("c3", "新北市");
        MainActivity2 activity = start();
        RowAdapter rows = ((CityListFragment) activity.getCurrentFragment()).adapter;
        waitFor(() -> rows.getItemCount() > 0);
        assertEquals(activity.getString(R.string.lang_favorite), rows.getItem(0).name);
        List<String> counted = new ArrayList<>();
        for (int i = 1; i < rows.getItemCount(); i++) {
            if (rows.getItem(i).type > 0) counted.add(rows.getItem(i).name + rows.getItem(i).type);
        }
        assertEquals(List.of("台北市2", "新北市1"), counted);
    }

    @Test
    public void sharingPagesFavouritesByFiftyAndAnUnreadableScanChangesNothing() throws Exception {
        currentData(1);
        for (int i = 0; i < 120; i++) DatabaseManager.instance.personDb.setFavorite("f" + i, "1");
        MainActivity2 activity = start();
        CityListFragment list = (CityListFragment) activity.getCurrentFragment();
        list.shareButton.performClick();
        idle();
        ShareFragment share = (ShareFragment) activity.getCurrentFragment();
        waitFor(() -> share.pageCount == 3);
        assertTrue(n40.i(share.qrText, "").startsWith(",f0,"));

        activity.onBackPressed();
        idle();
        list.scanButton.performClick();
        idle();
        ScanFragment scan = (ScanFragment) activity.getCurrentFragment();
        new b_2(8, scan).barcodeResult(new BarcodeResult(new Result("not a code", null, null, BarcodeFormat.QR_CODE), null));
        try (Cursor c = DatabaseManager.instance.personDb.database.rawQuery("SELECT id FROM favorite WHERE favorite = 1", null)) {
            assertEquals(120, c.getCount());
        }
    }

    @Test
    public void weatherIsFetchedOnANewDayAndRebuiltOnTheSameDay() throws Exception {
        WeatherCache weather = new WeatherCache();
        weather.load();
        assertEquals("", lm.b.i("weather_update_yyyymmdd", ""));

        lm.b.j(true, "show_weather");
        weather.load();
        waitFor(() -> weather.get("台北市", "大安區") != null);
        assertEquals(31, weather.get("台北市", "大安區").maxTemp);
        assertEquals(LocaleHelper.getToday(), lm.b.i("weather_update_yyyymmdd", ""));

        server.stop();
        weather.cache.clear();
        weather.load();
        assertEquals(24, weather.get("新北市", "汐止區").minTemp);
    }

    @Test
    public void speedsAreFetchedAtMostEveryTwoMinutesAndAFailureIsReported() throws Exception {
        FreewaySync speeds = new FreewaySync();
        List<Boolean> results = new ArrayList<>();
        speeds.callback = results::add;
        speeds.fetchIfStale();
        waitFor(() -> results.size() == 1);
        assertEquals(List.of(true), results);
        assertEquals("42", speeds.getSpeedNSWE(10, "1").avgSpeedSE);
        assertEquals("85", speeds.getSpeedNSWE(10, "1").avgSpeedNW);

        server.stop();
        speeds.fetchIfStale();
        Thread.sleep(300);
        assertEquals(1, results.size());
        speeds.lastFetchTime = 0;
        speeds.fetchIfStale();
        waitFor(() -> results.size() == 2);
        assertEquals(false, results.get(1));
    }

    @Test
    public void backgroundFetchesStoreTheTaichungLinkTheCookieAndTheAddress() {
        new BackgroundTask(1).run();
        assertEquals("https://cctv.example/taichung/stream?cam=C000051&token=91c2", AppConfig.INSTANCE.cctvUrl);
        new BackgroundTask(0).run();
        assertEquals("https://cctv.example/taichung/stream?cam=C000128&token=7f3a", AppConfig.INSTANCE.cctvUrl);
        new BackgroundTask(2).run();
        assertTrue(AppConfig.INSTANCE.sessionCookie.length() > 8);
        MapFragment page = new MapFragment();
        new NetworkTask(1, new MapEventHandler(page)).run();
        assertEquals("127.0.0.1", page.lastTitle);

        server.stop();
        new BackgroundTask(2).run();
        assertEquals("VDMS_COOKIE_PLACEHOLDER", AppConfig.INSTANCE.sessionCookie);
        new NetworkTask(1, new MapEventHandler(page)).run();
        assertNull(page.lastTitle);
    }
}
