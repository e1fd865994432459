/*
 * Shares one SQLiteDatabase among nested and concurrent users by counting opens. The first open
 * fetches the database from the helper, later opens return that same object, and the close that
 * brings the count back to zero closes it. Each open must be matched by exactly one closeDatabase.
 * An extra close leaves the count negative; the next open then does not fetch a fresh handle and
 * returns the object closed earlier.
 */
package com.jallerex.plan.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    private static DatabaseManager instance = null;
    private static DatabaseHelper helper = null;

    private SQLiteDatabase database = null;
    private AtomicInteger refCount = new AtomicInteger();

    /**
     * 获取DatabaseManager实例，未初始化时先init
     *
     * @param helper 数据库帮助类
     * @return 数据库管理类实例
     */
    synchronized static public DatabaseManager getInstance(
            final DatabaseHelper helper) {
        // Once an instance exists, the helper passed on later calls is ignored.
        if (instance == null) {
            DatabaseManager.init(helper);
        }
        return instance;
    }

    /**
     * 创建DatabaseManager实例
     *
     * @param helper 数据库帮助类
     */
    synchronized static public void init(final DatabaseHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager();
            DatabaseManager.helper = helper;
        }
    }

    /**
     * 打开可写的SQLite数据库操作类，必须调用closeDatabase进行关闭
     *
     * @return SQLiteDatabase对象
     */
    synchronized public SQLiteDatabase openWritableDatabase() {
        // A writable open made while a readable one is outstanding gets the object fetched
        // earlier, not a new writable one.
        if (refCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 打开可读的SQLite数据库操作类，必须调用closeDatabase进行关闭
     *
     * @return SQLiteDatabase对象
     */
    synchronized public SQLiteDatabase openReadableDatabase() {
        if (refCount.incrementAndGet() == 1) {
            database = helper.getReadableDatabase();
        }
        return database;
    }

    /**
     * 关闭数据库
     */
    synchronized public void closeDatabase() {
        if (refCount.decrementAndGet() == 0) {
            database.close();
        }
    }

}
