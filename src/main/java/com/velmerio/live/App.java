/*
 * Keeps the one Application object, reachable through getInstance once onCreate has run, with the
 * shared DataConfig and the floating windows the screens hide.
 */
package com.velmerio.live;

import android.app.Application;
import android.view.View;

import com.velmerio.live.utils.DataConfig;
import com.velmerio.live.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Null until onCreate, so callers that run before the application is created get null.
     */
    private static App instance;

    public DataConfig config;
    // The app's floating windows, hidden while one of its screens is in front.
    final List<View> floatWindows = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        config = new DataConfig(this);
    }

    /**
     * Only hides the views and keeps them in the list, so a later call hides them again; an empty
     * list does nothing.
     */
    public void hideFloatWindows() {
        for (View view : floatWindows) {
            view.setVisibility(View.GONE);
        }
    }

    public void showToast(String message) {
        Tool.showMsg(this, message);
    }
}
