/*
 * A single shared click listener that does nothing, for views whose clicks should be consumed
 * without any action.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

public final class PreMadeStep1NoOpClickListener implements View.OnClickListener {

    public static final PreMadeStep1NoOpClickListener INSTANCE = new PreMadeStep1NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
