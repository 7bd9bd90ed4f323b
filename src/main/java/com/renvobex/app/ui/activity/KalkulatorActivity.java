/*
 * Screen that HomeFragmentTest expects a jisuanqi tap to open; it adds no members to Activity.
 */
package com.renvobex.app.ui.activity;

import android.app.Activity;

public class KalkulatorActivity extends Activity {
}
