/*
 * Stores a boolean under a key in the default shared preferences; apply writes it to disk in the
 * background.
 */
package com.renvobex.app.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {
    public static void saveboolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
