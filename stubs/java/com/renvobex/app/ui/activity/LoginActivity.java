// Stand-in for sign-in, which the project lacks: its button stores a new token for FileUtil.getToken.
package com.renvobex.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import java.util.UUID;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button login = new Button(this);
        login.setText("Masuk");
        login.setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("token", UUID.randomUUID().toString()).apply();
            finish();
        });
        setContentView(login);
    }
}
