/*
 * Creates the favourites database at version 1 with a single table keyed by package name.
 */
package com.app.mitevia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the favourite apps' database, creating its one table of package names.
 */
class LovedAppOpenHelper extends SQLiteOpenHelper {

    LovedAppOpenHelper(Context context) {
        super(context, "mitevia_apps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key stores each package once, which addApp's conflict-ignoring insert relies
        // on.
        db.execSQL("CREATE TABLE " + DatabaseOperator.TABLE + " (pack TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
