/*
 * Sets its title from a string resource id passed as the int extra "title".
 */
package com.renvobex.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class TextValueActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getIntExtra("title", 0));
    }
}
