/*
 * Two callbacks, one for a pull down and one for a pull up.
 */
package com.renvobex.app.refresh;

public interface OnRefreshListener {
    void onPullDownRefresh();

    void onPullUpRefresh();
}
