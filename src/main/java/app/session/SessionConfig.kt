/*
 * Supplies session settings and flag values. fetchInstallationId combines an installation id and
 * auth token into a SessionInfo, using empty strings when a lookup fails. parseSettings turns a
 * settings JSON object into SettingsData, filling defaults for missing keys and working out an
 * expiry time. getFlag returns one typed flag value chosen by kind. The secondary constructors
 * normalise kind before delegating, and kind is the only instance state, read only by getFlag.
 */
package app.session

import android.util.Log
import com.google.android.gms.internal.measurement.a8
import com.google.android.gms.internal.measurement.b8
import com.google.android.gms.internal.measurement.c8
import com.google.android.gms.internal.measurement.e9
import com.google.android.gms.internal.measurement.g9
import com.google.android.gms.internal.measurement.j8
import com.google.android.gms.internal.measurement.k8
import com.google.android.gms.internal.measurement.l8
import com.google.android.gms.internal.measurement.r7
import com.google.android.gms.internal.measurement.t7
import firebase.App
import kotlinx.coroutines.tasks.await
import installations.FirebaseInstallations
import installations.Installations
import org.json.JSONObject
import sessions.SessionGenerator
import sessions.SessionInfo
import settings.SettingsData
import settings.SettingsParser

/**
 * kind is public and mutable, so reassigning it later changes which branch getFlag takes. Only the
 * two-argument constructor limits its range.
 */
class SessionConfig (@JvmField var kind: Int) : FlagSource, SettingsParser {

    // Looks up the session generator registered with the Firebase app.
    companion object {
        @JvmStatic
        val sessionGenerator: SessionGenerator
            get() = App.getInstance().get(SessionGenerator::class.java)
    }
    /**
     * The token and the id are fetched independently. A failed token fetch leaves the token empty
     * but still tries the id. A failed id fetch returns an empty id with whatever token was
     * obtained. The casts sit inside the try blocks, so a non-FirebaseInstallations argument is
     * logged rather than thrown. Both awaits suspend, so callers need a coroutine.
     */
    suspend fun fetchInstallationId(firebaseInstallations: Installations): SessionInfo {
        var token = ""
        try {
            token = (firebaseInstallations as FirebaseInstallations).e().await().token
        } catch (exception: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", exception)
        }
        try {
            val id: String = (firebaseInstallations as FirebaseInstallations).id.await()
            return SessionInfo(id, token)
        } catch (exception: java.lang.Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", exception)
        }
        return SessionInfo("", token)
    }

    // Settings Parser method.
    override fun parseSettings(config: SessionConfig, json: JSONObject): SettingsData {
        // Read but not used.
        json.optInt("settings_version", 0)

        // Fetch all values from JSON, substituting in reasonable defaults for any missing values.
        val cacheDuration = json.optInt("cache_duration", 3600)
        // Rate and backoff values are passed through unchecked, so zero or negative values from
        // the JSON reach SettingsData unchanged.
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt(
            "on_demand_backoff_step_duration_seconds",
            60
        )
        // Without a session object, the value is read from an empty JSONObject and falls back to
        // 8. The other two arguments are fixed at 4 and 5 in both branches.
        val sessionData = if (json.has("session")) {
            com.google.android.gms.internal.ads.f2_2(
                json.getJSONObject("session").optInt("max_custom_exception_events", 8), 4, 5)
        } else {
            com.google.android.gms.internal.ads.f2_2(
                JSONObject().optInt("max_custom_exception_events", 8), 4, 5)
        }
        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is absent, and that propagates out of parseSettings.
        val features = json.getJSONObject("features")
        val featureFlagData = com.google.android.gms.internal.ads.s4_2(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false))

        // Without an explicit expiry, the settings expire after the cache duration (in seconds).
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            // With the default cache_duration of 3600, expiresAt is the current time plus
            // 3,600,000 ms. An explicit expires_at is used as given, with no unit conversion.
            cacheDuration.toLong() * 1000L + System.currentTimeMillis()
        }

        // Create a new object with the final settings.
        return SettingsData(
            expiresAt,
            sessionData,
            featureFlagData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )

    }


    /**
     * Uses [kind] when it is one of 25 to 29 and 24 otherwise; the second argument is ignored.
     */
    constructor(kind: Int, unused: Int) : this(
        when (kind) {
            // For example, 27 is kept, while 30 or -1 become 24.
            25, 26, 27, 28, 29 -> kind
            else -> 24
        }
    )


    /**
     * Returns the value of the flag selected by [kind].
     *
     * Each branch touches the flag's provider before reading the flag.
     * **/
    override fun getFlag(): Any {
        // Touches the registry before any flag is read.
        val f = FlagRegistry.flags
        // Kinds 0 to 17 each select one flag, and any other value falls to the else branch. Each
        // read is cast to its expected type, so a flag holding a different type throws
        // ClassCastException. Branches returning Int narrow a Long with toInt, which keeps only
        // the low 32 bits.
        when (kind) {
            0 -> {
                r7.b.get() as t7
                return t7.F.b() as Long
            }
            1 -> {
                e9.b.get() as g9
                return g9.f.b() as String
            }
            2 -> {
                j8.b.a.a as k8 as l8
                return l8.a.b() as Boolean
            }
            3 -> {
                e9.b.get() as g9
                return g9.b.b() as Long
            }
            4 -> {
                e9.b.get() as g9
                return g9.c.b() as Double
            }
            5 -> {
                r7.b.get() as t7
                return (t7.s.b() as Long).toInt()
            }
            6 -> {
                r7.b.get() as t7
                return (t7.d.b() as Long).toInt()
            }
            7 -> {
                r7.b.get() as t7
                return t7.b0.b() as Long
            }
            8 -> {
                r7.b.get() as t7
                return t7.f.b() as String
            }
            9 -> {
                r7.b.get() as t7
                return (t7.n.b() as Long).toInt()
            }
            10 -> {
                r7.b.get() as t7
                return t7.V.b() as String
            }
            11 -> {
                r7.b.get() as t7
                return t7.i.b() as Long
            }
            12 -> {
                r7.b.get() as t7
                return t7.t0.b() as String
            }
            13 -> {
                a8.b.a.a as b8 as c8
                return c8.a.b() as Boolean
            }
            14 -> {
                r7.b.get() as t7
                return (t7.g0.b() as Long).toInt()
            }
            15 -> {
                r7.b.get() as t7
                return (t7.T.b() as Long).toInt()
            }
            16 -> {
                r7.b.get() as t7
                return (t7.u.b() as Long).toInt()
            }
            17 -> {
                r7.b.get() as t7
                return t7.c.b() as Boolean
            }
            else -> {
                r7.b.get() as t7
                return (t7.z.b() as Long).toInt()
            }
        }
    }

    /**
     * The no-argument constructor fixes kind at 20, which getFlag handles in its else branch.
     */
    constructor() : this(20)
}
