/*
 * Update step of EncryptedDatabase.updateRow (kind 4): updates the matching rows, and runs the
 * insert step when no row matched.
 */
package com.applovin.impl.mediation;

import android.content.ContentValues;

import app.util.EncryptedDatabase;

public final class k_2 implements Runnable {
    public final EncryptedDatabase a;
    public final String b;
    public final ContentValues c;
    public final String d;
    public final String[] e;
    public final Runnable f;
    public final int g;

    public k_2(EncryptedDatabase db, String table, ContentValues values, String where, String[] whereArgs,
               Runnable insert, int kind) {
        a = db;
        b = table;
        c = values;
        d = where;
        e = whereArgs;
        f = insert;
        g = kind;
    }

    @Override
    public void run() {
        if (a.database.update(b, c, d, e) <= 0) {
            f.run();
        }
    }
}
