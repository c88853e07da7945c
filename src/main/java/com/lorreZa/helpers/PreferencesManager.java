package com.lorreZa.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's text settings, kept in the app's shared preferences.
 */
public class PreferencesManager {
    private static PreferencesManager instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PreferencesManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static PreferencesManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PreferencesManager(app);
        }
        return instance;
    }

    public int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloatValue(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void setFloatValue(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
