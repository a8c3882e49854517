package com.application.bmc.icipharma;

import android.app.Application;
import android.content.Context;

import com.application.bmc.icipharma.data.SqliteDataStore;

/**
 * The application: holds the application context and the one shared data store for the
 * services and screens that read them statically. Callers open the store before use.
 */
public class MainApplication extends Application {

    /**
     * Set in onCreate, which runs before any activity or service of the app is created, so screens
     * reading these statics see them filled.
     */
    public static Context appContext;
    public static SqliteDataStore dataStore;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // One store is built here and shared; each user opens it before reading and closes it
        // after.
        dataStore = new SqliteDataStore(appContext);
        // The server setting may have been given after AppHelper was first loaded.
        AppHelper.loadServerUrl();
    }
}
