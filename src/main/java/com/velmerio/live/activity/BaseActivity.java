/*
 * Shared base for app screens. Every resume hides the App's float windows, and toasts go through
 * the App singleton. moveTaskToFront raises this activity's task, then reports whether the process
 * named after the package is ranked foreground among running processes.
 */
package com.velmerio.live.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velmerio.live.App;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to any subclass screen hides the float windows.
        App.getInstance().hideFloatWindows();
    }

    protected void showText(String message) {
        App.getInstance().showToast(message);
    }

    /**
     * Bring App to front from another application.
     *
     * @return whether the app process is now in the foreground
     */
    public boolean moveTaskToFront() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(getTaskId(), 0);
        // The result comes from a fresh process lookup, so it is false if the system has not yet
        // ranked the process as foreground.
        return isForeground(getPackageName());
    }

    private boolean isForeground(String packageName) {
        RunningAppProcessInfo info = getRunningAppProcessInfo(packageName);
        return info != null && RunningAppProcessInfo.IMPORTANCE_FOREGROUND == info.importance;
    }

    /**
     * Returns the first running process whose name equals the package name, or null when none is
     * listed.
     */
    private RunningAppProcessInfo getRunningAppProcessInfo(String packageName) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(packageName)) {
                return info;
            }
        }
        return null;
    }
}
