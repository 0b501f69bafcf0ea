/*
 * A stateless OnSuccessListener for Play services tasks that yield no value, shared as one
 * INSTANCE; success needs no action here.
 */
package com.ixravel.verification.views;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CodeActivitySuccessListener implements OnSuccessListener<Void> {

    public static final CodeActivitySuccessListener INSTANCE = new CodeActivitySuccessListener();

    CodeActivitySuccessListener() {
    }

    @Override
    public final void onSuccess(Void result) {
    }
}
