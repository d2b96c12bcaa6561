/*
 * Tests the camera-database upgrade against the test server behind server_url: the forced upgrade
 * on a fresh install, a check that finds the same version, an unreachable server, and the upgrade
 * page's labels before and after a check. A last test checks that an archive whose entry name
 * leaves the database folder ends in failure. Several tests fetch VERSION_URL themselves to learn
 * what the server serves, and they read progress through the loading dialog's message.
 */
package com.ant.cctv2022;

import android.view.View;

import android.database.Cursor;

import com.google.android.gms.internal.ads.AppPreferences;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.UpgradeFragment;
import com.ant.cctv2022.Data.AppUpdateChecker;
import http.HttpRequest;
import storage.db.DatabaseManager;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends MenuTestBase {

    /**
     * The version JSON the upgrade check reads; tests take its version and date fields to compare
     * with what the app stores.
     */
    static final String VERSION_URL = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?n=CCTV2020";

    /**
     * Text of the activity's loading dialog; ListDataTest and WebUiTest reuse it to wait for
     * upgrade states.
     */
    static String message(MainActivity2 activity) {
        return activity.loadingDialog.messageView.getText().toString();
    }

    @Test
    public void aForcedUpgradeFillsTheCameraDatabaseAndKeepsFavourites() throws Exception {
        // Stored before the upgrade, to show that the person database outlives the camera
        // database's replacement.
        DatabaseManager.instance.personDb.setFavorite("keep-me", "1");
        JSONObject served = new JSONObject(HttpRequest.get(VERSION_URL));
        MainActivity2 activity = start();
        waitFor(() -> message(activity).equals(activity.getString(R.string.upgrade_complete)));
        // The completion state reveals the dialog's button.
        assertEquals(View.VISIBLE, activity.loadingDialog.buttonView.getVisibility());
        try (Cursor c = DatabaseManager.instance.infoDb.database.rawQuery("SELECT * FROM info", null)) {
            assertTrue(c.getCount() > 0);
        }
        try (Cursor c = DatabaseManager.instance.personDb.database.rawQuery("SELECT * FROM favorite WHERE id = ?", new String[]{"keep-me"})) {
            assertEquals(1, c.getCount());
        }
        // The served version and date are saved as the current data's version and date.
        assertEquals(served.getString("version"), AppPreferences.instance.getString("upgrade_version_db", ""));
        assertEquals(served.getString("date"), AppPreferences.instance.getString("upgrade_date", ""));
    }

    @Test
    public void theSameVersionNeedsNoUpgradeAndRenewsTheLastUpdate() throws Exception {
        currentData(4);
        AppPreferences.instance.put(new JSONObject(HttpRequest.get(VERSION_URL)).getString("version"), "upgrade_version_db");
        // 20 days in ms: 20L × 24 × 60 × 60 × 1000 = 1,728,000,000, computed in long arithmetic
        // because of 20L.
        long old = System.currentTimeMillis() - 20L * 24 * 60 * 60 * 1000;
        AppPreferences.instance.put(old, "upgrade_last_update");
        MainActivity2 activity = start();
        UpgradeFragment page = (UpgradeFragment) activity.getCurrentFragment();
        // Captured so the test can detect the label changing after the check.
        String label = page.lastUpdateText.getText().toString();
        page.getView().findViewById(R.id.btnUpgrade).performClick();
        waitFor(() -> message(activity).equals(activity.getString(R.string.upgrade_dont_need)));
        assertTrue(Long.parseLong(AppPreferences.instance.getString("upgrade_last_update", "0")) > old); // what the 21-day check reads
        waitFor(() -> !page.lastUpdateText.getText().toString().equals(label));
    }

    @Test
    public void anUnreachableServerShowsTheServerError() throws Exception {
        currentData(3);
        MainActivity2 activity = start();
        // Stopped after start, so only the explicit check below finds the server unreachable.
        server.stop();
        activity.showUpgradeDialog(true, "", null);
        waitFor(() -> message(activity).equals(activity.getString(R.string.upgrade_server_error)));
    }

    @Test
    public void theUpgradePageShowsTheStoredValuesAndUpdatesThemAfterItsCheck() throws Exception {
        currentData(4);
        MainActivity2 activity = start();
        UpgradeFragment page = (UpgradeFragment) activity.getCurrentFragment();
        assertTrue(page.versionText.getText().toString().endsWith("1.00.20"));
        assertTrue(page.dateText.getText().toString().endsWith("2020/01/01"));
        String served = new JSONObject(HttpRequest.get(VERSION_URL)).getString("version");
        page.getView().findViewById(R.id.btnUpgrade).performClick();
        waitFor(() -> page.versionText.getText().toString().endsWith(served));
    }

    @Test
    public void anArchiveWhoseFirstEntryLeavesTheDatabaseFolderEndsInFailure() throws Exception {
        // A copy-on-write list, since states may be added by the checker's thread while the test
        // reads them.
        List<Integer> codes = new CopyOnWriteArrayList<>();
        server.stop();
        // Creating the checker starts a check against the stopped server; reaching state 2 ends
        // it, and the list is cleared for the restore below.
        AppUpdateChecker checker = new AppUpdateChecker("", true, "", (data, state, completed) -> codes.add(state));
        waitFor(() -> codes.contains(2)); // the unreachable check is over
        codes.clear();
        File dir = Files.createTempDirectory("evil").toFile();
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        // The entry's name climbs one folder up from where it is extracted.
        parameters.setFileNameInZip("../evil.db");
        try (ZipFile zip = new ZipFile(new File(dir, "a.zip"), "ZIP_PASSWORD_PLACEHOLDER".toCharArray())) {
            // Entry names are written in the Cp437 charset.
            zip.setCharset(Charset.forName("Cp437"));
            // A three-byte file becomes the archive's only entry, encrypted with standard zip
            // encryption under the given password.
            zip.addFile(Files.write(new File(dir, "x.db").toPath(), new byte[]{1, 2, 3}).toFile(), parameters);
        }
        // Feeds the archive bytes straight to the restore step, skipping any download.
        checker.handler.restoreDatabase(true, Files.readAllBytes(new File(dir, "a.zip").toPath()));
        // The restore must report state 4 and then state 2, in that order.
        assertEquals(Arrays.asList(4, 2), codes);
        // The databases folder's parent is where "../evil.db" would land if the entry name were
        // followed.
        File databases = RuntimeEnvironment.getApplication().getDatabasePath("cctv.db").getParentFile();
        assertFalse(new File(databases.getParentFile(), "evil.db").exists());
    }
}
