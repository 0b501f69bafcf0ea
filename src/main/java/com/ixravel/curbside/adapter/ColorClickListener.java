/*
 * Passes a tapped colour row's string to the owning ColorListDialog's onAction.onAvail, reaching
 * the dialog by casting the adapter's listener.
 */
package com.ixravel.curbside.adapter;

import android.view.View;

import com.ixravel.curbside.dialog.ColorListDialog;

public final class ColorClickListener implements android.view.View.OnClickListener {
    public final ColorListAdapter adapter;
    public final String color;
    public final int position;

    public ColorClickListener(ColorListAdapter colorListAdapter, String str, int i) {
        this.adapter = colorListAdapter;
        this.color = str;
        this.position = i;
    }

    public final void onClick(View view) {
        ((ColorListDialog) this.adapter.listener).onAction.onAvail(this.color);
    }
}
