/*
 * Stores string settings in one SQLite table named config, keyed by id. Writes turn the value into
 * text, pass it with KeyLocaleHelper.deriveKey's result through TextCrypto.encrypt, and upsert it
 * inside a transaction. getConfig reads the row back and passes the stored text through
 * TextCrypto.decrypt with the same KeyLocaleHelper.deriveKey result. Each write opens its own
 * database handle and closes it when done.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.internal.ads.TextCrypto;
import com.google.android.gms.internal.measurement.KeyLocaleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigDatabase extends SQLiteOpenHelper {
    public static ConfigDatabase instance = null;
    /**
     * Only putSecureValue takes this lock; getConfig and putValue run without it.
     */
    public final ReentrantReadWriteLock.WriteLock writeLock;

    public ConfigDatabase(Context context) {
        // The database file is cryptoini at schema version 1; raising this version triggers
        // onUpgrade.
        super(context, "cryptoini", null, 1);
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        lock.readLock();
        this.writeLock = lock.writeLock();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // timestamp defaults to the insert time; updates supply only id and data, so the row keeps
        // the time of its first insert.
        String columns = " (id string PRIMARY KEY, data string, " +
                ("timestamp") + " datetime DEFAULT current_timestamp " +
                ");";
        db.execSQL("CREATE TABLE IF NOT EXISTS config" + columns);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Write-ahead logging is turned off on every open, before the superclass hook runs.
        db.disableWriteAheadLogging();
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating the table discards every stored row on any version change.
        db.execSQL("DROP TABLE " + "config");
        onCreate(db);
    }

    public String getConfig(String id, String defaultValue) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String sql = "SELECT * FROM config WHERE id = ?";
        ArrayList rows = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery(sql, new String[]{String.valueOf(id)});
        String[] columnNames = cursor.getColumnNames();
        if (cursor.getCount() == 0) {
            cursor.close();
            readableDatabase.close();
            return defaultValue;
        }
        int count = cursor.getCount();
        if (count != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                HashMap row = new HashMap();
                rows.add(row);
                for (int column = 0; column < columnNames.length; column++) {
                    String columnValue = cursor.getString(column);
                    // Null columns become empty strings, so every value in the map is a String.
                    if (columnValue == null) {
                        columnValue = "";
                    }
                    row.put(columnNames[column], columnValue);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        readableDatabase.close();
        if (rows.size() == 0) {
            return defaultValue;
        }
        HashMap firstRow = (HashMap) rows.get(0);

        // Only the first row is used, and only if its id equals the one requested.
        if (id.equals(firstRow.get("id"))) {
            String data = (String) firstRow.get("data");
            // Empty data, including a NULL column mapped to "" above, is returned as "" without
            // TextCrypto.decrypt; defaultValue is not used in that case.
            return data != null && data.length() > 0 ? TextCrypto.decrypt(data, KeyLocaleHelper.deriveKey("Rntw5pv4iUS1ndSus")) : data;
        }
        return defaultValue;
    }

    /**
     * 所有值一律轉成字串，經 TextCrypto.encrypt 加密後存入 SQLite。
     *
     * @param value 待存的物件，可為 String / Boolean / Integer / Long / Double / JSON
     * @param id    資料的唯一 ID
     */
    public void putValue(Object value, String id) {
        // Unsupported types, null included, become the empty string before TextCrypto.encrypt. For
        // example, Boolean true is stored from "true" and a JSONObject from its toString text.
        String encoded = TextCrypto.encrypt(
                value instanceof String   ? value.toString()          :
                        value instanceof Boolean  ? String.valueOf(value)      :
                                value instanceof Integer  ? String.valueOf(value)      :
                                        value instanceof Long     ? String.valueOf(value)      :
                                                value instanceof Double   ? String.valueOf(value)      :
                                                        value instanceof JSONObject ? value.toString()         :
                                                                value instanceof JSONArray  ? value.toString()         :
                                                                        "",
                KeyLocaleHelper.deriveKey("Rntw5pv4iUS1ndSus"));
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("data", encoded);
        // The update runs first; zero affected rows means no row has this id yet, so an insert
        // follows. CONFLICT_IGNORE turns a clashing insert into a silent no-op.
        if (writableDatabase.updateWithOnConflict("config", contentValues,
                "id=?", new String[]{id}, SQLiteDatabase.CONFLICT_IGNORE) <= 0) {
            writableDatabase.insertWithOnConflict("config", "id", contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        }
        // Marking success before endTransaction commits both statements; without it they would be
        // rolled back.
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
        writableDatabase.close();
    }

    /**
     * Encrypts and stores a string value while holding the write lock.
     *
     * @param id  資料的唯一 ID
     * @param value 待存的字串
     */
    public void putSecureValue(String id, String value) {
        // This is the same upsert as putValue, but the write lock keeps two putSecureValue calls
        // from interleaving.
        writeLock.lock();

        value = TextCrypto.encrypt(value, KeyLocaleHelper.deriveKey("Rntw5pv4iUS1ndSus"));

        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("data", value);
        if (writableDatabase.updateWithOnConflict("config", contentValues, "id=?",
                new String[] { id }, SQLiteDatabase.CONFLICT_IGNORE) <= 0) {
            writableDatabase.insertWithOnConflict("config", "id", contentValues,
                    SQLiteDatabase.CONFLICT_IGNORE);
        }
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
        writableDatabase.close();

        this.writeLock.unlock();
    }
}
