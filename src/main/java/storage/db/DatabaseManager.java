/*
 * Holds the app's two databases. infoDb is the camera database (table info), whose file a data
 * download replaces; personDb keeps favourites and custom names in its own file, which infoDb
 * attaches, so one statement on infoDb can join info with favorite and customize_name. init can
 * run again after a download: it closes both and opens them anew.
 */
package storage.db;

import android.content.Context;

import app.util.EncryptedDatabase;

public final class DatabaseManager {
    public static DatabaseManager instance = null;
    /** The same object as instance. */
    public static DatabaseManager INSTANCE = null;

    public EncryptedDatabase infoDb = null;
    /** The same object as infoDb. */
    public EncryptedDatabase openHelper = null;
    /** The same object as infoDb. */
    public EncryptedDatabase cctvDb = null;
    public PersonDatabase personDb = null;

    public DatabaseManager() {
        INSTANCE = this;
    }

    public synchronized void init(Context context) {
        if (infoDb != null) {
            infoDb.executor.running = false;
            infoDb.database.close();
            personDb.executor.running = false;
            personDb.database.close();
        }
        personDb = new PersonDatabase(context);
        infoDb = openHelper = cctvDb = new InfoDatabase(context, personDb);
    }

    public static final class InfoDatabase extends EncryptedDatabase {
        InfoDatabase(Context context, PersonDatabase person) {
            super(context, "cctv.db", "cctv2022");
            database.execSQL("CREATE TABLE IF NOT EXISTS info (id TEXT PRIMARY KEY, city TEXT, district TEXT,"
                    + " name TEXT, lat REAL, lng REAL, parser INTEGER, visible INTEGER, ver INTEGER, params TEXT)");
            database.execSQL("ATTACH DATABASE ? AS person KEY ?", new Object[]{
                    context.getDatabasePath(person.databaseName).getPath(), person.password});
        }
    }

    public static final class PersonDatabase extends EncryptedDatabase {
        /** The same queue as executor. */
        public final com.google.android.gms.internal.ads.WorkQueue taskQueue = executor;

        PersonDatabase(Context context) {
            super(context, "person.db", "cctv2022");
            database.execSQL("CREATE TABLE IF NOT EXISTS favorite (id TEXT PRIMARY KEY, favorite INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS customize_name (id TEXT PRIMARY KEY, cus_name TEXT)");
        }

        public void setFavorite(String id, String favorite) {
            updateRow("favorite", createValues("id", id, "favorite", favorite), "id");
        }

        public void setCustomName(String id, String name) {
            updateRow("customize_name", createValues("id", id, "cus_name", name), "id");
        }

        public void insert(String id, String favorite) {
            setFavorite(id, favorite);
        }
    }
}
