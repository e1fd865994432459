package com.jallerex.plan.db;

import android.os.Environment;

import java.io.File;

/**
 * Description:sd卡上的数据库目录
 */
public class SDBHelper {

    /**
     * For example, this resolves to <external storage>/planFundDb/com.jallerex.plan.db.
     */
    public static final String dbDirectory = Environment.getExternalStorageDirectory().getPath() + File.separator + "planFundDb" + File.separator + SDBHelper.class.getPackage().getName();

    static {
        // Class initialization blocks, polling every 500 ms, until storage is mounted. An
        // interrupt ends the wait, and the mkdirs below still runs.
        while (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        File destDir = new File(dbDirectory);
        if (!destDir.exists())
            destDir.mkdirs();
    }
}
