/*
 * Pairs an inflated category tab view with its image card.
 */
package com.ixravel.newmenu;

import android.view.View;

import androidx.cardview.widget.CardView;

public class TabModel {
    public View tab;
    public CardView card;

}
