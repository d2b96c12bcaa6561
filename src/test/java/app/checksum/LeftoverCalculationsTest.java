/*
 * Tests of small computations, each run without a real device: Robolectric supplies the
 * Application, its package manager and its preferences. Each test builds the objects it checks
 * directly. The result is compared with a standard library result, with hand-worked numbers or
 * with a list of recorded calls. In the data collection test, settings are added to one shared
 * Application one after another, so the order of its steps matters.
 */
package app.checksum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.core.content.ContextCompat;
import app.bitstream.Node;
import app.bitstream.Operation;
import app.cctv.map.ActionDispatcher;
import app.enums.EnumList;
import app.firebase.DataCollectionConfig;
import app.session.SessionConfig;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import measurement.ConsentValue;
import measurement.LogBridge;
import measurement.LogChannel;
import measurement.Logger;
import measurement.MeasurementContext;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import settings.SettingsData;

/** The SDK leftovers that compute something without a host (job J19). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeftoverCalculationsTest {

    @Test
    public void crcWordFollowsTheStandardCrc32() {
        // The message only needs to be fixed ASCII bytes, because both CRCs read the same array.
        byte[] data = "zip crypto keys".getBytes(StandardCharsets.US_ASCII);
        Crc32Generator generator = new Crc32Generator();
        // CRC-32 starts from all ones; a generator left at zero would give a different word than
        // java.util.zip.CRC32.
        generator.state[0] = 0xFFFFFFFF;
        for (byte b : data) {
            generator.update(b);
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        // The final complement is the standard CRC-32 output inversion, and masking with
        // 0xFFFFFFFFL widens the int state to the unsigned long that CRC32.getValue returns.
        assertEquals(crc.getValue(), ~generator.state[0] & 0xFFFFFFFFL);
    }

    @Test
    public void nodeCountsTheLatchAndThePendingRunHeaders() {
        // upper → lower latch costs 5 bits; the other node's 40 pending bytes carry a 20-bit header.
        Node upper = new Node(Operation.EMPTY, 0, 0, 100);
        // The total for upper is 100 + 5 + 20 = 125, so against a cost of 125 the two tie and
        // upper still counts as cheaper.
        assertTrue(upper.isCheaperThan(new Node(Operation.EMPTY, 1, 40, 125)));
        assertFalse(upper.isCheaperThan(new Node(Operation.EMPTY, 1, 40, 124)));
        // digit → punct takes three latches (14 bits).
        assertFalse(new Node(Operation.EMPTY, 2, 0, 0).isCheaperThan(new Node(Operation.EMPTY, 4, 0, 13)));
    }

    @Test
    public void enumListFindsConstantsByOrdinal() {
        // Thread.State has six constants, which is the size the error message below relies on.
        EnumList list = new EnumList(Thread.State.values());
        assertEquals(Thread.State.values().length, list.size());
        assertEquals(Thread.State.BLOCKED.ordinal(), list.indexOf(Thread.State.BLOCKED));
        // A constant of another enum is looked up without error and is simply not found.
        assertEquals(-1, list.indexOf(java.util.concurrent.TimeUnit.SECONDS));
        // Lookup is by constant, so the name as a String is not contained.
        assertFalse(list.contains("BLOCKED"));
        // Index 9 is past the end of six entries, and the message gives both the index and the
        // size.
        assertEquals("index: 9, size: 6",
                assertThrows(IndexOutOfBoundsException.class, () -> list.get(9)).getMessage());
    }

    @Test
    public void dataCollectionTakesPreferencesThenManifestThenTrue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no manifest flag and no stored preference, data collection is enabled.
        assertTrue(new DataCollectionConfig(app, "x").dataCollectionEnabled);

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        // The metadata is read when DataCollectionConfig is constructed, so a new instance is
        // needed to see the false flag.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionConfig(app, "x").dataCollectionEnabled);

        // The preference file name ends with the name passed to the constructor ("x"). Its true
        // value wins over the manifest's false.
        ContextCompat.createDeviceProtectedStorageContext(app)
                .getSharedPreferences("com.google.firebase.common.prefs:x", Context.MODE_PRIVATE)
                .edit().putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new DataCollectionConfig(app, "x").dataCollectionEnabled);
    }

    @Test
    public void settingsFillDefaultsAndExpireAfterTheCacheDuration() throws JSONException {
        // The expiry must fall between before + 1 h and now + 1 h (3 600 000 ms), because the
        // default is computed from the clock during parse.
        long before = System.currentTimeMillis();
        SettingsData data = parse(new JSONObject("{\"features\":{}}"));
        assertTrue(data.expiresAtMillis >= before + 3_600_000L
                && data.expiresAtMillis <= System.currentTimeMillis() + 3_600_000L);
        assertEquals(10.0, data.onDemandUploadRatePerMinute, 0);
        assertEquals(1.2, data.onDemandBackoffBase, 0);
        assertEquals(60, data.onDemandBackoffStepDurationSeconds);
        assertEquals(8, data.sessionData.a);
        assertTrue(data.featureFlags.a);
        assertFalse(data.featureFlags.b);

        data = parse(new JSONObject(
                "{\"expires_at\":1234,\"session\":{\"max_custom_exception_events\":3},\"features\":{}}"));
        // An explicit expires_at is kept as is, not added to the current time.
        assertEquals(1234L, data.expiresAtMillis);
        // The field that defaulted to 8 now takes the given session value of 3.
        assertEquals(3, data.sessionData.a);
    }

    private static SettingsData parse(JSONObject json) {
        SessionConfig config = new SessionConfig();
        // The same config is both the receiver and the first argument.
        return config.parseSettings(config, json);
    }

    @Test(expected = JSONException.class)
    public void settingsWithoutFeaturesAreRefused() throws JSONException {
        // A missing features object makes parsing fail rather than fall back to defaults.
        parse(new JSONObject("{}"));
    }

    @Test
    public void consentCodeParsesOnlyOneCharacter() {
        assertEquals(ConsentValue.GRANTED, ActionDispatcher.fromConsentCode("1").target);
        // Two characters are not read as a code, so the result falls back to uninitialized instead
        // of granted.
        assertEquals(ConsentValue.UNINITIALIZED, ActionDispatcher.fromConsentCode("11").target);
        assertEquals(22, ActionDispatcher.fromConsentCode(null).kind);
    }

    @Test
    public void logMessagePicksTheChannelByLevelAndFlags() {
        List<String> hits = new ArrayList<>();
        Logger logger = new Logger();
        // Anonymous channels record each message with a prefix instead of logging it, so the list
        // shows which channel got which message.
        logger.serviceWarning = new LogChannel(Log.WARN) {
            @Override public void log(String m) { hits.add("sw " + m); }
        };
        logger.localError = new LogChannel(Log.ERROR) {
            @Override public void log(String m) { hits.add("le " + m); }
        };
        ActionDispatcher dispatcher = new ActionDispatcher(0, new LogBridge(new MeasurementContext(logger)));
        dispatcher.logMessage(5, "w", Collections.emptyList(), true, false);
        dispatcher.logMessage(2, "e", Collections.singletonList("x"), false, false);
        // The single list item is appended after ": ", while the empty list leaves "w" unchanged.
        assertEquals(Arrays.asList("sw w", "le e: x"), hits);
    }
}
