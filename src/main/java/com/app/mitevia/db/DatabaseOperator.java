/*
 * Stores the favourite apps as package names in one SQLite table opened through
 * LovedAppOpenHelper, and callers read the whole set, add one package or remove one.
 */
package com.app.mitevia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The package names of the user's favourite apps.
 */
public class DatabaseOperator {

    static final String TABLE = "loved_app";
    private final SQLiteOpenHelper helper;

    public DatabaseOperator(Context context) {
        // The application context keeps the helper from holding on to the activity that made this.
        helper = new LovedAppOpenHelper(context.getApplicationContext());
    }

    public List<String> queryAll() {
        List<String> packs = new ArrayList<>();
        // Only the pack column is queried, so index 0 below is that column; try-with-resources
        // closes the cursor even if reading fails, and no order is asked for.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"pack"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                packs.add(cursor.getString(0));
            }
        }
        return packs;
    }

    public void addApp(String pack) {
        ContentValues values = new ContentValues();
        values.put("pack", pack);
        // pack is the primary key, so adding a package that is already stored is ignored, not an
        // error.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteApp(String pack) {
        helper.getWritableDatabase().delete(TABLE, "pack = ?", new String[]{pack});
    }
}
