/*
 * Click handler that forwards any click to the held activity's back-press handling, ignoring which
 * view fired it.
 */
package com.ixravel.curbside;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final CurbsideActivity activity;

    public BackClickListener(CurbsideActivity curbsideActivity){
        activity = curbsideActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
