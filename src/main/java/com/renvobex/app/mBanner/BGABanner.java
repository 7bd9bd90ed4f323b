/*
 * Banner callbacks: Adapter fills one item view from its model, and Delegate receives a tap on an
 * item, both with its position.
 */
package com.renvobex.app.mBanner;

import android.view.View;

public class BGABanner {
    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    public interface Delegate {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }
}
