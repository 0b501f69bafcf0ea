/*
 * Binding for CartSchedFragment: the constructor requires a proper_label text view under the
 * source, but keeps it only in a local, so the fragment gets no field and unbind has nothing to
 * clear.
 */
package com.ixravel.cart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class CartSchedFragment_ViewBinding implements Unbinder {

    @UiThread
    public CartSchedFragment_ViewBinding(CartSchedFragment target, View source) {
        // Throws if proper_label is absent or is not an AppCompatTextView.
        AppCompatTextView properLabel = Utils.castView(Utils.findRequiredView(source, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment holds no bound views.
    }
}
