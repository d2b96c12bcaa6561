/*
 * Builds the process-wide singletons when the application starts. After a log line and a hook that
 * run ahead of the framework's onCreate, it creates a ConfigDatabase, calls
 * AppPreferences.getInstance, then creates a DatabaseManager and initialises it with this
 * application.
 */
package com.ant.cctv2022;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.ads.AppPreferences;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.util.ConfigDatabase;
import storage.db.DatabaseManager;

public class ApplicationCCTV extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/ant/cctv2022/ApplicationCCTV;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        // init config
        if (ConfigDatabase.instance == null) {
            // Both singletons are created only while their static field is still null, so an
            // existing instance is kept.
            ConfigDatabase.instance = new ConfigDatabase(this);
        }

        AppPreferences.getInstance(this);

        // init databases
        if (DatabaseManager.instance == null) {
            (DatabaseManager.instance = new DatabaseManager()).init(this);
        }
    }
}
