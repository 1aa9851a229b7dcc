/*
 * Opens the app's SQLite database and builds the history table when the database file is first
 * created; callers pass a name and version, then request handles from it.
 */
package com.obrinex.eightwords.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Columns read and written by StarEightWords; sortkey is an integer, the other fields are
     * text.
     */
    private String create_table_sql = "create table " + DBConstants.TABLE_HIST
            + " (" + "id integer primary key autoincrement, "
            + "sortkey integer, " + "name text, " + "bdate text, "
            + "btime text, " + "sex text" + ")";

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version) {
        super(context, name, factory, version);
    }

    public DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(create_table_sql);
    }

    /**
     * Called on a version change; it leaves the existing schema as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
