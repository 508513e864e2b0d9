/*
 * Reads and writes typed settings by key in one private preferences file, which is opened again
 * from the given Context on every call. The auth code is the one key with its own pair of helpers.
 */
package com.velmerio.live;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class SPUtils {
    private static final String FILE = "config";
    private static final String AUTH_CODE = "authCode";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply updates the in-memory copy at once and writes to disk later, so a get that follows
        // right away already sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        // Gives def when the key was never saved, so getAuthCode returns null until a code is
        // stored.
        return sp(context).getString(key, def);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getAuthCode(Context context) {
        return getString(context, AUTH_CODE, null);
    }

    public static void saveAuthCode(Context context, String code) {
        saveString(context, AUTH_CODE, code);
    }
}
