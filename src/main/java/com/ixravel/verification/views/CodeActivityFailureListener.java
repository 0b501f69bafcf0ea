/*
 * A stateless OnFailureListener for Google Play services tasks, shared as one INSTANCE; on failure
 * it reads the exception's message and returns.
 */
package com.ixravel.verification.views;

import com.google.android.gms.tasks.OnFailureListener;

public final class CodeActivityFailureListener implements OnFailureListener {

    public static final CodeActivityFailureListener INSTANCE = new CodeActivityFailureListener();

    CodeActivityFailureListener() {
    }

    @Override
    public final void onFailure(Exception e) {
        e.getMessage();
    }
}
