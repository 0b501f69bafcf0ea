/*
 * Handles a tap that leads to quick order: it closes the activity's start-side drawer, and only
 * while the activity is in subscription mode does it set the cached mode to 1, rebuild the side
 * bar and select quick order.
 */
package com.ixravel.main;

import android.view.Gravity;
import android.view.View;

import com.ixravel.util.CacheUtil;

public final class QuickOrderClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public QuickOrderClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.drawerLayout.closeDrawer(Gravity.START);
        // When not in subscription mode, the tap only closes the drawer.
        if (!mainActivity.isSubMode) {
            mainActivity.drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        // Leave subscription mode and go back to quick order
        CacheUtil.getInstance().setUpMode(1);
        mainActivity.setupSideBar();
        mainActivity.quickOrderSelected();
    }
}
