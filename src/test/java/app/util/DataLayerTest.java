/*
 * Robolectric tests for the storage and network helpers, each run after the application's onCreate
 * with its singletons cleared first. They cover the empty tables after the first start and a
 * joined query over cameras, favourites and custom names whose writes and reads pass through
 * worker queues. They also cover typed reads from the preferences and the config table, the text
 * cipher keyed by camera version, and request URLs rewritten to a configured server, with failed
 * requests returning an empty body.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.ant.cctv2022.ApplicationCCTV;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.TextCrypto;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import http.HttpRequest;
import storage.db.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void freshStart() {
        // Singletons outlive one test in Robolectric's sandbox: start the app as on a clean install.
        ConfigDatabase.instance = null;
        DatabaseManager.instance = null;
        AppPreferences.instance = null;
        ((ApplicationCCTV) RuntimeEnvironment.getApplication()).onCreate();
    }

    private static int count(String sql) {
        // Counts the rows of a query on the main database; the cursor is closed before returning,
        // so repeated counts leave no cursor open.
        Cursor cursor = DatabaseManager.instance.openHelper.database.rawQuery(sql, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void appStartLeavesEmptyTables() {
        assertEquals(0, count("SELECT * FROM info"));
        assertEquals(0, count("SELECT * FROM favorite"));
        assertEquals(0, count("SELECT * FROM customize_name"));
    }

    @Test
    public void joinedQueryGivesFavouriteAndCustomNameWithNullAsEmpty() throws Exception {
        DatabaseManager db = DatabaseManager.instance;
        // district is left out of the insert, so it is null in the row, and the joined query is
        // expected to return it as an empty string.
        db.infoDb.database.execSQL("INSERT INTO info (id, city, name, lat, lng, parser, visible, ver, params)"
                + " VALUES ('C1', 'Taipei', 'Road 1', 25.0, 121.5, 10, 1, 3, '{}')");
        db.personDb.setFavorite("C1", "1");
        db.personDb.setCustomName("C1", "Home");
        // The latch is released by a task added to the same queue as the two writes, so the await
        // holds the test until the queue reaches that task, and fails after 5 seconds otherwise.
        CountDownLatch written = new CountDownLatch(1);
        db.personDb.taskQueue.add(new PriorityTask(9, written::countDown));
        assertTrue(written.await(5, TimeUnit.SECONDS));

        JSONArray[] rows = new JSONArray[1];
        CountDownLatch done = new CountDownLatch(1);
        // Joins info with favorite and customize_name, with a missing favourite read as 0. The
        // rows arrive as a JSONArray in the callback, which runs apart from the test, so a latch
        // waits for them.
        DatabaseManager.INSTANCE.cctvDb.query("SELECT * FROM (SELECT c.*, d.cus_name FROM (SELECT a.*, IFNULL(b.favorite, 0)"
                + " as favorite FROM (SELECT * FROM info) a LEFT OUTER JOIN favorite b ON a.id = b.id) c"
                + " LEFT OUTER JOIN customize_name d ON c.id = d.id) WHERE name NOT NULL", array -> {
            rows[0] = array;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        JSONObject row = rows[0].getJSONObject(0);
        assertEquals(1, row.getInt("favorite"));
        assertEquals("Home", row.getString("cus_name"));
        assertEquals("", row.getString("district"));
    }

    @Test
    public void preferencesReadBackAcrossTypes() throws Exception {
        // One overloaded put takes a long, a JSON array, a boolean, an int and a double under
        // different keys.
        AppPreferences.instance.put(1700000000000L, "upgrade_last_update");
        AppPreferences.instance.put(new JSONArray("[{\"city\":\"台北市\"}]"), "weather_content");
        AppPreferences.instance.put(true, "map_group");
        AppPreferences.instance.put(2, "list_mode");
        AppPreferences.instance.put(25.5, "map_last_lat");
        // The long is read back through getString and parsed, so it is stored as its decimal text.
        assertEquals(1700000000000L, Long.parseLong(AppPreferences.instance.getString("upgrade_last_update", "0")));
        assertEquals("台北市", new JSONArray(AppPreferences.instance.getString("weather_content", "[]")).getJSONObject(0).getString("city"));
        assertTrue(AppPreferences.instance.getBoolean("map_group", false));
        assertEquals(2, AppPreferences.instance.getInt("list_mode"));
        // A key that was never written reads as 0 through getInt.
        assertEquals(0, AppPreferences.instance.getInt("launch_last_page_index"));
        assertEquals(25.5, AppPreferences.instance.getDouble("map_last_lat", 0), 0);
    }

    @Test
    public void configDatabaseRoundTrip() {
        ConfigDatabase.instance.putValue(1700000000000L, "upgrade_last_update");
        ConfigDatabase.instance.putValue("1.00.20", "upgrade_version_db");
        // A second putValue on the same key replaces the first, so the later version string is the
        // one read back.
        ConfigDatabase.instance.putValue("1.00.21", "upgrade_version_db");
        assertEquals("1700000000000", ConfigDatabase.instance.getConfig("upgrade_last_update", "0"));
        assertEquals("1.00.21", ConfigDatabase.instance.getConfig("upgrade_version_db", ""));
        // getConfig returns every stored value as a string, and returns the given default for a
        // key that was never written.
        assertEquals("-", ConfigDatabase.instance.getConfig("upgrade_date", "-"));
    }

    @Test
    public void cameraUrlDecryptsWithTheKeyOfItsVersion() {
        String text = "Please connect to the internet at first.";
        // ver 9: key from index 29, wrapping to the start of the text after 11 characters.
        String key = text.substring(29) + text.substring(0, 5);
        String cipher = TextCrypto.encrypt("https://cctv.example/stream/9", key);
        assertEquals("https://cctv.example/stream/9", TextCrypto.decrypt(cipher, key).trim());
        // A key taken for another version, here the ver-0 slice, decrypts the same cipher text to
        // an empty string.
        assertEquals("", TextCrypto.decrypt(cipher, text.substring(2, 18)));
        assertEquals("A1,B2", TextCrypto.decrypt(TextCrypto.encrypt("A1,B2", ""), ""));
    }

    @Test
    public void httpRequestGoesThroughServerSettingAndFailsWithEmptyBody() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a local port with nothing
        // listening, so every request sent to it fails.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppPreferences.instance.put("http://127.0.0.1:" + port, "server_url");
        // With server_url set, resolve drops the scheme and port and puts the host and path under
        // the server URL, keeping the query string.
        assertEquals("http://127.0.0.1:" + port + "/1968.freeway.gov.tw/api/x?y=1",
                HttpRequest.resolve("https://1968.freeway.gov.tw:443/api/x?y=1"));
        HttpRequest request = new HttpRequest("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec");
        request.params.put("sheet", "CCTV2022");
        // Both the POST-style send with params and the static get return an empty string when the
        // connection fails.
        assertEquals("", request.send());
        assertEquals("", HttpRequest.get("https://1968.freeway.gov.tw/api/getSectionTrafficData"));
        // A failed request leaves the stored server setting in place.
        assertFalse(AppPreferences.instance.getString("server_url", "").isEmpty());
    }
}
