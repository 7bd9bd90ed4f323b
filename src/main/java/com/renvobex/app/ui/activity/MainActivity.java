/*
 * Launcher activity that shows HomeFragment as its whole content and keeps itself in a static
 * field for UIUtils.getString.
 */
package com.renvobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvobex.app.ui.fragment.HomeFragment;

public class MainActivity extends Activity {
    private static MainActivity mainClass;

    public static MainActivity getMainClass() {
        return mainClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is set before the fragment is added, so code the fragment runs can already
        // read it; it always holds the latest created instance.
        mainClass = this;
        // Placing the fragment in android.R.id.content lets HomeFragmentTest find it with
        // findFragmentById on that id.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
    }

    public void goLogin(String from, String url, int type) {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
