/*
 * Launches the app's unlock screen whenever a timer tick finds this app at the front of the task
 * list. The constructor reads the Context once to get the package to compare and the
 * ActivityManager to query. The same Context later starts OpenLockv3UI. How often the check runs
 * depends on the Timer this task is scheduled on.
 */
package com.jallerex.plan.task;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v3.ui.OpenLockv3UI;

import java.util.List;
import java.util.TimerTask;

/**
 * Each run checks the task in front and opens the unlock screen when its top activity's package is
 * exactly targetPackage, this app's own package.
 */
public class LockTask extends TimerTask {

    public static final String TAG = "LockTask";

    String targetPackage;
    private ActivityManager activityManager;
    private Context context;

    public LockTask(Context context) {
        this.context = context;
        // The package compared in run is read once, here, from the given Context.
        targetPackage = context.getPackageName();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public void run() {
        // Asking for at most one entry returns only the front task, and an empty list ends the
        // run.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks.isEmpty()) {
            return;
        }
        ActivityManager.RunningTaskInfo topTask = runningTasks.get(0);
        ComponentName topActivity = topTask.topActivity;
        String packageName = topActivity.getPackageName();
        String className = topActivity.getClassName();
        LogUtils.log(TAG, "packageName" + packageName);
        LogUtils.log(TAG, "className" + className);

        //前台是目标应用时, 启动解锁界面
        if (targetPackage.equals(packageName)) {

            Intent intent = new Intent(UIUtils.getAppContext(), OpenLockv3UI.class);
            // NEW_TASK is set because the stored Context need not be an Activity, and starting an
            // activity from a non-Activity Context needs this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
