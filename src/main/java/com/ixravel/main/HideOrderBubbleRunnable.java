/*
 * Runnable that hides the main activity's order bubble layout when run, for example after being
 * posted to a handler.
 */
package com.ixravel.main;

import android.view.View;

public class HideOrderBubbleRunnable implements Runnable {

    public final MainActivity activity;

    public HideOrderBubbleRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bubbleOrderLayout.setVisibility(View.GONE);
    }
}
