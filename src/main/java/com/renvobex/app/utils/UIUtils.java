/*
 * Static helpers: they log an event under the utrack tag, read the token through FileUtil, resolve
 * strings through the MainActivity instance and show a request-failed toast.
 */
package com.renvobex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.renvobex.app.R;
import com.renvobex.app.ui.activity.MainActivity;

public class UIUtils {
    public static void utrack(Context context, String event) {
        Log.i("utrack", event);
    }

    public static String getUserToken(Context context) {
        return FileUtil.getToken(context);
    }

    public static String getString(int resId) {
        // MainActivity must have been created first, since getMainClass is null until its onCreate
        // runs.
        return MainActivity.getMainClass().getString(resId);
    }

    public static void handleFailure(Activity activity, Response response) {
        Toast.makeText(activity, R.string.request_failed, Toast.LENGTH_SHORT).show();
    }
}
