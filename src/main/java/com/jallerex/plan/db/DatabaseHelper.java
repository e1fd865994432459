/*
 * Defines the SQLite file plan.db at schema version 3 and creates its three tables: fund and
 * history with the same seven columns, and discover_history with an id and a title. First creation
 * and every upgrade run the same create-if-not-exists statements. An upgrade therefore adds
 * missing tables but leaves existing tables and their rows as they are.
 */
package com.jallerex.plan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Description:数据库帮助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "plan.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases; a column added to
     * a create statement does not reach a table that already exists.
     */
    public static final int DATABASE_VERSION = 3;

    /**
     * DatabaseAdapter writes these table names as literals, so a rename here must be repeated
     * there.
     */
    public static final String TABLE_FUND = "fund";
    public static final String TABLE_HISTORY = "history";
    public static final String TABLE_DISCOVER_HISTORY = "discover_history";

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context) {
        super(context, DatabaseHelper.DATABASE_NAME, null,
                DatabaseHelper.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            createTables(db);
        }
    }

    private void createTables(SQLiteDatabase db) {
        // history carries every fund column, though DatabaseAdapter fills only fundCode and
        // fundName in it.
        db.execSQL("create table  if not exists history(id  INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "fundCode varchar(255)," +
                        "fundName varchar(255)," +
                        "fundType varchar(255)," +
                        "fundPinyin varchar(255)," +
                        "undCorpName varchar(255)," +
                        "pinyin varchar(255))"
        );
        db.execSQL("create table  if not exists fund(id  INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "fundCode varchar(255)," +
                        "fundName varchar(255)," +
                        "fundType varchar(255)," +
                        "fundPinyin varchar(255)," +
                        "undCorpName varchar(255)," +
                        "pinyin varchar(255))"
        );
        db.execSQL("create table  if not exists discover_history(id  INTEGER PRIMARY KEY AUTOINCREMENT,title varchar(255))");
    }
}
