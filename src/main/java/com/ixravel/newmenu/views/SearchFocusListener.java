/*
 * Shows the soft keyboard when the fragment's search field gains focus and hides it when the field
 * loses focus. It fetches the input method service from the fragment's activity each time.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Objects;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final NewMenuFragment fragment;

    public SearchFocusListener(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText searchText = fragment.searchText;
        // Focus changes on any other view are ignored; hiding uses the field's window token.
        if (view == searchText) {
            Object systemService = fragment.requireActivity().getSystemService("input_method");
            Objects.requireNonNull(systemService);
            if (hasFocus)
                ((InputMethodManager) systemService).showSoftInput(searchText, 2);
            else
                ((InputMethodManager) systemService).hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
    }
}
