/*
 * Sends the user from the cart back to the menu. It reads the name of the top back stack entry in
 * the activity's fragment manager. If that name matches NewMenuFragment's simple class name, it
 * clicks the activity's back button; otherwise it asks the activity to show the menu. An exception
 * in either step falls back to an empty tag or to showing the menu.
 */
package com.ixravel.cart.views;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;

import java.util.Objects;

public final class BackToMenuClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public BackToMenuClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        // A null activity passes the cast and then fails at requireNonNull, before any navigation.
        FragmentActivity activity = (MainActivity) fragment.getActivity();
        Objects.requireNonNull(activity);
        // Name of the top back stack entry, or empty when there is none
        String tag;
        try {
            int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount > 0) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // The last index, count - 1, is the most recently added entry. A null name makes
                // equalsIgnoreCase below throw, and the catch then shows the menu.
                tag = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName();
            } else {
                tag = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            tag = "";
        }
        try {
            Log.e("AAAASss", "AAAA:" + tag);
            Log.e("AAAASss", "AAAA:" + NewMenuFragment.class.getSimpleName());
            // The match ignores case, e.g. an entry named newmenufragment leads to back, and an
            // empty tag leads to showMenu.
            if (tag.equalsIgnoreCase(NewMenuFragment.class.getSimpleName())) ((MainActivity) fragment.getActivity()).back.performClick();
            else ((MainActivity) fragment.getActivity()).showMenu();
        } catch (Exception e) {
            ((MainActivity) fragment.getActivity()).showMenu();
            e.printStackTrace();
        }
    }
}
