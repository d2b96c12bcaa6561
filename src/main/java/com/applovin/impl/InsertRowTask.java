/*
 * Insert step of EncryptedDatabase.updateRow: inserts the row values into the table of the
 * database (query is unused here).
 */
package com.applovin.impl;

import android.content.ContentValues;

import app.util.EncryptedDatabase;

public final class InsertRowTask implements Runnable {
    public final Object db;
    public final String query;
    public final Object table;
    public final Object values;

    public InsertRowTask(Object db, String query, Object table, Object values) {
        this.db = db;
        this.query = query;
        this.table = table;
        this.values = values;
    }

    @Override
    public void run() {
        ((EncryptedDatabase) db).database.insert((String) table, null, (ContentValues) values);
    }
}
