/*
 * Looks up the set-dialog's views in an inflated layout, stores the label in the fragment and
 * clears it again on unbind.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.karazalbun.android.R;

public class SetDialogFragment_ViewBinding implements Unbinder {
    private SetDialogFragment target;

    @UiThread
    public SetDialogFragment_ViewBinding(SetDialogFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException when the layout lacks proper_label or when that view is not
        // an AppCompatTextView.
        target.properLabel = Utils.castView(Utils.findRequiredView(source, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
        // The animation view is only checked to exist and to have the right type; no field keeps
        // it.
        Utils.castView(Utils.findRequiredView(source, R.id.animation_view, "field 'animationView'"), R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetDialogFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.properLabel = null;
    }
}
