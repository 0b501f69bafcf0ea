/*
 * Watches the favorites search field's keyboard actions and hides the soft keyboard when the
 * search action is pressed.
 */
package com.ixravel.favorites;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class FavoritesActivitySearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FavoritesActivity favoritesActivity;

    public FavoritesActivitySearchEditorActionListener(FavoritesActivity favoritesActivity) {
        this.favoritesActivity = favoritesActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        FavoritesActivity favoritesActivity = this.favoritesActivity;
        boolean handled = true;
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH. Only that action is consumed, and the
        // keyboard is hidden through the search field's window token. Every other action returns
        // false, so the TextView's default handling still runs.
        if (i != 3) {
            handled = false;
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) favoritesActivity.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(favoritesActivity.search.getWindowToken(), 0);
        }
        return handled;
    }
}
