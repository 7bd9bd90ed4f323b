/*
 * Screen that HomeFragmentTest expects to receive productId and loanposition string extras; it
 * adds no members to Activity.
 */
package com.renvobex.app.ui.activity;

import android.app.Activity;

public class ProductDetailActivity extends Activity {
}
