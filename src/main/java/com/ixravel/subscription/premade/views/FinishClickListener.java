/*
 * Closes the screen: a click on whatever view this listener is set on finishes the activity it was
 * built with.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {

    public final PreMadeStep1Activity activity;

    public FinishClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
