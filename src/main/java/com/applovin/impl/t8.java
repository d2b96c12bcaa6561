/*
 * Insert step of EncryptedDatabase.updateRow: inserts the row values into the table of the
 * database a (b is unused here).
 */
package com.applovin.impl;

import android.content.ContentValues;

import app.util.EncryptedDatabase;

public final class t8 implements Runnable {
    public final Object a;
    public final String b;
    public final Object c;
    public final Object d;

    public t8(Object a, String b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        ((EncryptedDatabase) a).database.insert((String) c, null, (ContentValues) d);
    }
}
