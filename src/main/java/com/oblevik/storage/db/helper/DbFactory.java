package com.oblevik.storage.db.helper;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Holds the app's one SQLCipher database; initDb keeps the Context, getDb opens the database on
 * first use and hands back the same one afterwards.
 */
public class DbFactory {

    private static final String DB_NAME = "learntodrive.db";

    /**
     * The database key. It is fixed in the app, so the file is only unreadable to tools that
     * don't have it.
     */
    private static final String DB_PASSWORD = "learntodrive";

    private static Context context;

    private static SQLiteDatabase db;

    public static void initDb(Context ctx) {
        // Only the application context is kept, so this static field holds no activity.
        context = ctx.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDb() {
        // The class lock makes concurrent first callers share one open database. initDb must have
        // run first, or context is null here.
        if (db == null) {
            File file = context.getDatabasePath(DB_NAME);
            // The databases folder may not exist yet on a fresh install.
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, DB_PASSWORD, null);
        }
        return db;
    }
}
