/*
 * Reads the saved token from default shared preferences, giving an empty string when none is
 * stored.
 */
package com.renvobex.app.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class FileUtil {
    public static String getToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("token", "");
    }
}
