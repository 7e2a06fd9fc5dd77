/*
 * When the process starts, sets the static instance and the history database session, and gives
 * the device an id on its first run. Other code reaches both through instance and getDaoSession,
 * so they are only set once onCreate has run.
 */
package com.f0208.mitevia.application;

import android.app.Application;

import com.app.mitevia.db.HistoryDBUtil;
import com.app.mitevia.db.greendao.DaoMaster;
import com.app.mitevia.db.greendao.DaoSession;
import com.f0208.mitevia.util.SharedPrefs;

import java.util.UUID;

/**
 * The application: holds the instance the app uses as its context, and the history database.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    private static DaoSession daoSession;
    /** The catch-up programme playing (tab, channel and name), under the names its users give it. */
    private String nowProgram = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One writable session serves the whole process and is shared by every caller of
        // getDaoSession.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, HistoryDBUtil.DATA_BASE_NAME).getWritableDb()).newSession();
        // This device's id, sent at login and register and as the uuid header.
        if (SharedPrefs.getString(this, "USER_UUID", null) == null) {
            // Written only when missing, so the id stays the same on later launches while the
            // stored preferences remain.
            SharedPrefs.putString(this, "USER_UUID", UUID.randomUUID().toString());
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public void setNowProgram(String nowProgram) {
        this.nowProgram = nowProgram;
    }

    public String getNowProgram() {
        return nowProgram;
    }
}
