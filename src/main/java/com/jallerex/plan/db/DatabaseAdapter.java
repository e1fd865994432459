/*
 * Reads and writes three SQLite tables: a fund list searched through a combined pinyin column, a
 * fund search history, and a discover history keyed by title. Every method borrows the shared
 * database from DatabaseManager and hands it back with closeDatabase in a finally block, so the
 * manager's open count returns to its earlier value on every path. The two add methods first read
 * the whole history and drop one row when ten or more exist, then insert only entries not already
 * stored. create must run before any instance method, because it sets the static manager that all
 * of them use.
 */
package com.jallerex.plan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.jallerex.plan.bean.FundBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:数据库适配器
 */
public class DatabaseAdapter {
    /**
     * Static, so every adapter shares it; getInstance keeps a single DatabaseManager, so each
     * create call stores the same object here.
     */
    private static DatabaseManager manager = null;
    /**
     * Held only to build the DatabaseHelper in create; no other method reads it.
     */
    private static Context context = null;

    /**
     * 创建DatabaseAdapter
     *
     * @param mContext 上下文环境
     * @return 新建好的DatabaseAdapter
     */
    public static DatabaseAdapter create(Context mContext) {
        DatabaseAdapter adapter = new DatabaseAdapter();
        context = mContext;
        // A new DatabaseHelper is built on every call, but getInstance passes it on only while no
        // manager exists yet, so helpers from later calls go unused.
        manager = DatabaseManager.getInstance(new DatabaseHelper(context));
        return adapter;
    }

    /**
     * 判断这只基金是否有过搜索历史
     *
     * @param fundCode 基金代码
     * @return 这只基金是否有过搜索历史
     */
    private boolean hasHistoryFund(String fundCode) {
        // Exact equality on fundCode, unlike hasHistoryMatch, which matches with LIKE.
        return hasRow("select * from history where fundCode = ?", fundCode);
    }

    /**
     * 判断这个发现记录是否是有过搜索历史
     *
     * @param title 发现的标题
     * @return 发现记录过，是否有过搜索历史
     */
    private boolean hasDiscoverHistory(String title) {
        return hasRow("select * from discover_history where title = ?", title);
    }

    /**
     * True if the query, with its one argument, finds a row. The cursor and the database
     * reference are released before it returns.
     */
    private boolean hasRow(String sql, String arg) {
        SQLiteDatabase db = manager.openReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(sql, new String[]{arg});
            try {
                return cursor.moveToNext();
            } finally {
                cursor.close();
            }
        } finally {
            manager.closeDatabase();
        }
    }


    /**
     * 清空搜索历史
     */
    public void clearDiscoverHistory() {
        SQLiteDatabase db = manager.openWritableDatabase();
        try {
            // 第一个参数是 table name, 第二个参数是 String whereClause, 第三个是 whereArgs
            db.delete("discover_history", null, null);
        } catch (Exception e) {
        } finally {
            manager.closeDatabase();
        }
    }

    /**
     * 清空搜索历史
     */
    public void clearHistory() {
        SQLiteDatabase db = manager.openWritableDatabase();
        try {
            // 第一个参数是 table name, 第二个参数是 String whereClause, 第三个是 whereArgs
            db.delete("history", null, null);
        } catch (Exception e) {
        } finally {
            manager.closeDatabase();
        }
    }

    public void logTables() {
        // Lists every table in sqlite_master, including SQLite's own tables such as
        // sqlite_sequence, which AUTOINCREMENT creates, and logs each name under the tag
        // System.out.
        Cursor cursor = manager.openReadableDatabase().rawQuery(
                "select name from sqlite_master where type='table';", null);
        try {
            while (cursor.moveToNext()) {//遍历出表名
                String name = cursor.getString(0);
                Log.i("System.out", name);
            }
        } finally {
            cursor.close();
            manager.closeDatabase();
        }

    }

    /**
     * 获取匹配的基金列表
     *
     * @param text 字符串
     * @return 匹配的基金列表
     */
    public List<FundBean> searchFunds(String text) {
        List<FundBean> funds = new ArrayList<FundBean>();
        Cursor cursor = null;
        SQLiteDatabase db = manager.openReadableDatabase();
        try {
            // Puts % before each character and after the last one, so "abc" becomes "%a%b%c%".
            // That pattern matches any pinyin holding a, b and c in that order, with anything
            // between them. An empty text leaves the pattern empty, which matches only an empty
            // pinyin. A null text throws inside the try and yields an empty list.
            String wildcard = "";
            for (int i = 0; i < text.length(); i++)
                wildcard += (i < text.length() - 1) ? ("%" + text.charAt(i)) : ("%" + text.charAt(i) + "%");
            cursor = db.rawQuery("select * from fund where pinyin like ?", new String[]{wildcard});
            while (cursor.moveToNext()) {
                FundBean fb = new FundBean();
                fb.fundCode = cursor.getString(cursor.getColumnIndex("fundCode"));
                fb.fundName = cursor.getString(cursor.getColumnIndex("fundName"));
                fb.fundType = cursor.getString(cursor.getColumnIndex("fundType"));
                fb.fundPinyin = cursor.getString(cursor.getColumnIndex("fundPinyin"));
                fb.undCorpName = cursor.getString(cursor.getColumnIndex("undCorpName"));
                funds.add(fb);
            }

        } catch (Exception e) {
            e.toString();
        } finally {
            if (cursor != null) cursor.close();
            manager.closeDatabase();
        }
        return funds;
    }

    /**
     * 这只基金在本地基金表中是否有记录
     *
     * @param fundCode 基金代码
     * @return 这只基金在本地基金表中是否有记录
     */
    public boolean hasFund(String fundCode) {
        boolean hasFund = false;
        Cursor cursor = null;
        final SQLiteDatabase db = this.manager.openReadableDatabase();
        try {
            // No wildcards are added, so LIKE compares the whole code, ignoring ASCII case as
            // SQLite does, unless fundCode itself holds % or _.
            cursor = db.rawQuery("select * from fund where fundCode like ?", new String[]{fundCode});
            // Drains the cursor: any row at all makes the result true, while an exception leaves
            // it false.
            while (cursor.moveToNext()) {
                hasFund = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            this.manager.closeDatabase();
        }
        return hasFund;
    }

    /**
     * Appends each fund as a new row without checking for duplicates, so calling this twice
     * without clearFund stores every fund twice. The version reaches CacheUtils only after the
     * loop finishes. An exception in the loop skips storing the version, and rows already inserted
     * stay, because no transaction wraps them.
     */
    public void saveFunds(List<FundBean> funds, String version) {

        SQLiteDatabase db = this.manager.openWritableDatabase();
        try {
            for (int i = 0; i < funds.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("fundCode", funds.get(i).fundCode);
                values.put("fundName", funds.get(i).fundName);
                values.put("fundType", funds.get(i).fundType);
                values.put("fundPinyin", funds.get(i).fundPinyin);
                values.put("undCorpName", funds.get(i).undCorpName);
                // Joins name, fundPinyin and code with no separator; this is the only column
                // searchFunds matches, so one pattern can hit a name, a pinyin or a code, or run
                // across the joins.
                values.put("pinyin", funds.get(i).fundName + funds.get(i).fundPinyin + funds.get(i).fundCode);
                db.insert("fund", null, values);
            }
            CacheUtils.putString(UIUtils.getAppContext(), "res_version", version);
        } catch (final Exception e) {
        } finally {
            this.manager.closeDatabase();
        }


    }

    /**
     * 这只基金是否有过搜索记录
     *
     * @param fundCode 基金代码
     * @return 这只基金是否有过搜索记录
     */
    public boolean hasHistoryMatch(String fundCode) {
        boolean hasFund = false;
        Cursor cursor = null;
        final SQLiteDatabase db = this.manager.openReadableDatabase();
        try {
            // Same LIKE matching as hasFund, here over history; addHistory uses the exact-match
            // hasHistoryFund instead.
            cursor = db.rawQuery("select * from history where fundCode like ?", new String[]{fundCode});
            while (cursor.moveToNext()) {
                hasFund = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            this.manager.closeDatabase();
        }
        return hasFund;
    }

    /**
     * Removes every discover row whose title equals the argument; addDiscoverHistory calls it to
     * trim one entry.
     */
    public void deleteDiscoverHistory(String title) {
        SQLiteDatabase db = manager.openWritableDatabase();
        try {
            // 第一个参数是 table name, 第二个参数是 String whereClause, 第三个是 whereArgs
            db.delete("discover_history", "title = ?", new String[]{title});
        } catch (Exception e) {
        } finally {
            manager.closeDatabase();
        }
    }

    /**
     * 添加搜索历史
     */
    public boolean addDiscoverHistory(String title) {

        // 如果超出限定值个条目的话,就删除第一条
        List<String> history = getDiscoverHistory();
        // At ten or more rows exactly one row is dropped: the first one the select returns, which
        // has no ORDER BY. The trim runs before the empty and duplicate checks, so it happens even
        // when title is then not inserted.
        if (history != null && history.size() >= 10) {

            deleteDiscoverHistory(history.get(0));
        }

        SQLiteDatabase db = manager.openWritableDatabase();
        boolean added = false;
        try {
            // hasDiscoverHistory opens and closes the database itself while this writable handle
            // is held. The count goes from 1 to 2 and back to 1, so this handle stays open.
            if (!TextUtils.isEmpty(title) && !hasDiscoverHistory(title)) {
                ContentValues values = new ContentValues();
                values.put("title", title);

                db.insert("discover_history", null, values);
                // True only when an insert was made; a null, empty or already stored title returns
                // false.
                added = true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            manager.closeDatabase();
        }
        return added;
    }

    /**
     * 获取搜索历史
     */
    public List<FundBean> getHistory() {
        List<FundBean> list = new ArrayList<FundBean>();
        Cursor cursor = null;
        SQLiteDatabase db = manager.openReadableDatabase();
        try {
            // Only fundCode and fundName are read back, so the other FundBean fields are left
            // unset here.
            cursor = db.rawQuery("select * from history", null);
            while (cursor.moveToNext()) {

                FundBean fundBean = new FundBean();
                fundBean.fundCode = cursor.getString(cursor.getColumnIndex("fundCode"));
                fundBean.fundName = cursor.getString(cursor.getColumnIndex("fundName"));
                list.add(fundBean);
            }
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            manager.closeDatabase();
        }


        return list;
    }

    /**
     * Running this before saveFunds replaces the stored list instead of extending it.
     */
    public void clearFund() {
        SQLiteDatabase db = manager.openWritableDatabase();
        try {
            // 第一个参数是 table name, 第二个参数是 String whereClause, 第三个是 whereArgs
            db.delete("fund", null, null);
        } catch (Exception e) {
            System.err.println("删除表删除失败");
        } finally {
            manager.closeDatabase();
        }
    }

    /**
     * 获取搜索历史
     */
    public List<String> getDiscoverHistory() {
        List<String> list = new ArrayList<String>();
        Cursor cursor = null;
        SQLiteDatabase db = manager.openReadableDatabase();
        try {
            // Titles come in the order the select returns them; addDiscoverHistory treats index 0
            // as the one to drop.
            cursor = db.rawQuery("select * from discover_history", null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("title")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            manager.closeDatabase();
        }

        return list;
    }

    /**
     * 添加搜索历史
     */
    public void addHistory(FundBean fund) {

        // 如果超出限定值个条目的话,就删除第一条
        List<FundBean> history = getHistory();
        // Same trim as addDiscoverHistory: one row at ten or more, the first one returned.
        // deleteHistory then removes every row with that fundCode.
        if (history != null && history.size() >= 10) {

            deleteHistory(history.get(0).fundCode);
        }

        SQLiteDatabase db = manager.openWritableDatabase();
        try {
            // A null fund, or a fundCode already in history, skips the insert; only fundCode and
            // fundName are stored.
            if (fund != null && !hasHistoryFund(fund.fundCode)) {
                ContentValues values = new ContentValues();
                values.put("fundCode", fund.fundCode);
                values.put("fundName", fund.fundName);
                db.insert("history", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            manager.closeDatabase();
        }
    }

    /**
     * The argument is matched against the fundCode column, not the id column.
     */
    public void deleteHistory(String id) {
        SQLiteDatabase db = manager.openWritableDatabase();
        try {
            // 第一个参数是 table name, 第二个参数是 String whereClause, 第三个是 whereArgs
            db.delete("history", "fundCode = ?", new String[]{id});
        } catch (Exception e) {
        } finally {
            manager.closeDatabase();
        }
    }

}
