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
        // Class initialization checks once whether storage is mounted; the directory is
        // created only when it is.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File destDir = new File(dbDirectory);
            if (!destDir.exists())
                destDir.mkdirs();
        }
    }
}
