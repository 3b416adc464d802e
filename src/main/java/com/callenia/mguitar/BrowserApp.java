/*
 * Application subclass that prepares the storage paths and a single database session in onCreate,
 * before any activity runs, and hands the session out through getDatabase.
 */
package com.callenia.mguitar;

import android.app.Application;

import com.callenia.mguitar.common.AppConstants;
import com.callenia.mguitar.dbmaster.DaoMaster;
import com.callenia.mguitar.dbmaster.DaoSession;

/**
 * The application: sets the storage folders and opens the greenDAO database at start.
 */
public class BrowserApp extends Application {

    /**
     * Set by SplashAdListener when the splash ad has loaded and cleared by ResetAdFlagRunnable;
     * list screens add ad rows only while it is set.
     */
    public static boolean adsAvailable = false;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything reads the AppConstants folders, which are null until then.
        AppConstants.init(this);

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "guitar-db");
        // getWritableDb opens or creates "guitar-db" on the main thread during startup; this one
        // session is shared by every caller of getDatabase.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDatabase() {
        return daoSession;
    }
}
