/*
 * Drawer item click handler that switches the main activity into subscription mode.
 */
package com.ixravel.main;

import android.view.Gravity;
import android.view.View;

import com.ixravel.util.CacheUtil;

public final class SubscriptionsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SubscriptionsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.drawerLayout.closeDrawer(Gravity.START);
        // Switch to subscription mode only when not already in it
        if (!mainActivity.isSubMode) {
            // The drawer closes on every click, even when already in subscription mode. Mode 2 is
            // stored before the sidebar is rebuilt and subscriptions are selected.
            CacheUtil.getInstance().setUpMode(2);
            mainActivity.setupSideBar();
            mainActivity.subscriptionSelected();
        }
    }
}
