/*
 * Update step of EncryptedDatabase.updateRow (kind 4): updates the matching rows, and runs the
 * insert step when no row matched.
 */
package com.applovin.impl.mediation;

import android.content.ContentValues;

import app.util.EncryptedDatabase;

public final class UpdateRowTask implements Runnable {
    public final EncryptedDatabase db;
    public final String table;
    public final ContentValues values;
    public final String where;
    public final String[] whereArgs;
    public final Runnable insert;
    public final int kind;

    public UpdateRowTask(EncryptedDatabase db, String table, ContentValues values, String where, String[] whereArgs,
               Runnable insert, int kind) {
        this.db = db;
        this.table = table;
        this.values = values;
        this.where = where;
        this.whereArgs = whereArgs;
        this.insert = insert;
        this.kind = kind;
    }

    @Override
    public void run() {
        // update returns the number of rows it changed, so 0 means no row matched where and the
        // insert step adds the values as a new row, which makes the pair an upsert; a null where
        // clause makes update touch every row of the table.
        if (db.database.update(table, values, where, whereArgs) <= 0) {
            insert.run();
        }
    }
}
