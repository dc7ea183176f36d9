package com.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store for app flags, kept in the "SecurePreferences" SharedPreferences file.
 * A missing string reads as "" and a missing boolean as false.
 */
public class SecurePreferences {

    private static final String PREFS_NAME = "SecurePreferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void savePreferences(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
