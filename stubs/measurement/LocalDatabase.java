// Stand-in for the measurement upload database: an SQLite file with the trigger_uris table.
package measurement;

import android.database.sqlite.SQLiteDatabase;

public class LocalDatabase extends BaseComponent {
    private SQLiteDatabase database;

    public LocalDatabase(AppMeasurementCore core) {
        super(core);
    }

    public void ensureReady() {
        getWritableDatabase();
    }

    public boolean isAvailable() {
        return database != null && database.isOpen();
    }

    public SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            database = ((MeasurementRuntime) runtime).context.openOrCreateDatabase("google_app_measurement.db", 0, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (trigger_uri TEXT NOT NULL, timestamp_millis INTEGER NOT NULL, source INTEGER NOT NULL)");
        }
        return database;
    }
}
