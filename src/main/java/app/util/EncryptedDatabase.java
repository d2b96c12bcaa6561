/*
 * Base class for a SQLCipher database opened with a password from the app's database path, with
 * write work queued on an WorkQueue executor. The constructor opens or creates the file, sets the
 * version to 1 and turns off write-ahead logging. updateRow builds a parameterized WHERE clause
 * and queues a priority-0 PriorityTask built from it. createValues builds ContentValues from key
 * and value pairs.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.applovin.impl.mediation.UpdateRowTask;
import com.applovin.impl.InsertRowTask;
import com.google.android.gms.internal.ads.WorkQueue;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EncryptedDatabase {
    public Context context = null;
    public String databaseName = "";
    public SQLiteDatabase database = null;
    public String password = null;
    public final WorkQueue executor = new WorkQueue();

    public EncryptedDatabase(Context context, String databaseName, String password) {
        // loadLibs must run before any SQLCipher database call.
        SQLiteDatabase.loadLibs(context);

        File databaseFile = context.getDatabasePath(databaseName);
        if (!databaseFile.exists()) {
            databaseFile.getParentFile().mkdirs();
        }

        this.context = context;
        this.databaseName = databaseName;
        this.password = password;

        try {
            this.database =
                    SQLiteDatabase.openOrCreateDatabase(databaseFile, password, null);
        } catch (Exception e) {
            // If opening throws, the file is deleted, losing its contents, and opened once more; a
            // second failure propagates to the caller.
            databaseFile.delete();
            this.database =
                    SQLiteDatabase.openOrCreateDatabase(databaseFile, password, null);
        }

        this.database.disableWriteAheadLogging();

        this.database.getVersion();
        // The version is set to 1 on every construction, whatever getVersion reported.
        this.database.setVersion(1);

    }

    public final void updateRow(String tableName, ContentValues values, String... wheres) {
        String whereClause = "";
        String whereColumns = "";
        String[] whereValues = new String[wheres.length];

        for (int i = 0; i < wheres.length; ++i) {
            String key = wheres[i];

            // WHERE values are read from values itself, so each listed column should be present
            // there; a missing key yields null. Later columns append " and key=?" to the clause.
            whereValues[i] = values.getAsString(key);

            if (i > 0) {
                whereClause = whereClause + " and " + key + "=?";
                whereColumns = whereColumns + "," + key;
            } else {
                whereClause = whereClause + key + "=?";
                whereColumns = whereColumns + key;
            }
        }

        // The update is queued on the executor with priority 0
        InsertRowTask task = new InsertRowTask(this, null, tableName, values);
        executor.add(
                new PriorityTask(
                        0,
                        new UpdateRowTask(this, tableName, values, whereClause, whereValues, task, 4)));
    }

    /**
     * Runs the query on the executor (priority 1, after queued writes) and hands the rows to the
     * callback as JSON objects keyed by column name, with SQL NULL as "".
     */
    public final void query(String sql, JsonCallback callback) {
        executor.add(new PriorityTask(1, () -> {
            JSONArray rows = new JSONArray();
            Cursor cursor = database.rawQuery(sql, null);
            try {
                String[] columns = cursor.getColumnNames();
                while (cursor.moveToNext()) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < columns.length; i++) {
                        String value = cursor.getString(i);
                        row.put(columns[i], value == null ? "" : value);
                    }
                    rows.put(row);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
            callback.onJsonReceived(rows);
        }));
    }

    public static ContentValues createValues(String... parameters) {
        // An odd count returns null. For example, ("id","7","name","x") gives {id=7, name=x}, and
        // no arguments give an empty set.
        if (parameters.length % 2 == 1) {
            return null;
        } else {
            ContentValues values = new ContentValues();

            for (int i = 0; i < parameters.length; i += 2) {
                String key = parameters[i];
                String value = parameters[i + 1];
                values.put(key, value);
            }

            return values;
        }
    }
}
