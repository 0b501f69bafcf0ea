package com.ixravel.auth;

import android.view.View;
import android.widget.TextView;

import com.ixravel.ApiTest;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;

/** Shared steps of the sign-in area's tests: the sign-in screen opened, typing into a screen's fields, its alert. */
public abstract class AuthScreens extends ApiTest {

    /** Opens the sign-in screen from the main screen's side bar; returns its sign-in page. */
    protected static View openSignIn(MainActivity main) {
        main.signin.performClick();
        // Page 0 of the sign-in screen's adapter is the sign-in page; page 1 is the register page.
        return next(main, AuthActivity.class).adapter.getItem(0).getView();
    }

    protected static String text(View root, int id) {
        // Fields are read as TextView, which also covers EditText.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly rather than sending key events.
     */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** The message of the alert the screen shows, or null. */
    protected static String alert(BaseActivity screen) {
        // Null both with no alert and with a dismissed one, so a wait on a non-null result waits
        // for a showing alert.
        if (screen.alertDialog == null || !screen.alertDialog.isShowing()) return null;
        return ((TextView) screen.alertDialog.findViewById(android.R.id.message)).getText().toString();
    }
}
