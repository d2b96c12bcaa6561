package com.ant.cctv2022;

import android.os.Looper;

import com.google.android.gms.internal.ads.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ConfigDatabase;
import server.StandInServer;
import storage.db.DatabaseManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server behind server_url, and the two start states of the menu app. */
public abstract class MenuTestBase {

    public StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Singletons outlive one test in Robolectric's sandbox: start the app as on a clean install.
        ConfigDatabase.instance = null;
        DatabaseManager.instance = null;
        AppPreferences.instance = null;
        ((ApplicationCCTV) RuntimeEnvironment.getApplication()).onCreate();
        server = new StandInServer();
        AppPreferences.instance.put(server.start(), "server_url");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Data checked today at 1.00.20 with one camera, and the page to reopen. */
    public static void currentData(int page) {
        AppPreferences.instance.put(System.currentTimeMillis(), "upgrade_last_update");
        AppPreferences.instance.put("1.00.20", "upgrade_version_db");
        AppPreferences.instance.put("2020/01/01", "upgrade_date");
        AppPreferences.instance.put(page, "launch_last_page_index");
        DatabaseManager.instance.infoDb.database.execSQL("INSERT INTO info (id, name) VALUES (?, ?)", new Object[]{"t1", "Test"});
    }

    public static MainActivity2 start() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until cond holds (background threads reach the server meanwhile). */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(cond.getAsBoolean());
    }
}
