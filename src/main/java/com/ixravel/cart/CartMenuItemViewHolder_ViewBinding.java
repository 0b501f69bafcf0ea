/*
 * Wires CartMenuItemViewHolder's fields to the views of a row. The constructor finds each id under
 * the source view, checks that the view has the field's declared class, and assigns it to the
 * target. unbind clears those fields and drops the target, and it may run only once. The quoted
 * field names appear only in the error raised when a lookup or cast fails.
 */
package com.ixravel.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.karazalbun.android.R;

public class CartMenuItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private CartMenuItemViewHolder target;

    @UiThread
    public CartMenuItemViewHolder_ViewBinding(CartMenuItemViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, and castView throws if the found view is
        // not an ImageView, so a holder is never left half-bound with a wrong type.
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        // The fully qualified R here is the same class as the imported R, so the ids match those
        // in the holder's annotations.
        target.quantity = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.quantity, "field 'quantity'"), com.karazalbun.android.R.id.quantity, "field 'quantity'", AppCompatTextView.class);
        target.totalPrice = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.total_price, "field 'totalPrice'"), com.karazalbun.android.R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.name, "field 'name'"), com.karazalbun.android.R.id.name, "field 'name'", AppCompatTextView.class);
        target.modifierItems = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.modifier_items, "field 'modifierItems'"), com.karazalbun.android.R.id.modifier_items, "field 'modifierItems'", AppCompatTextView.class);
        target.plus = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.plus, "field 'plus'"), com.karazalbun.android.R.id.plus, "field 'plus'", FrameLayout.class);
        target.minus = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.minus, "field 'minus'"), com.karazalbun.android.R.id.minus, "field 'minus'", FrameLayout.class);
        target.delete = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.delete, "field 'delete'"), com.karazalbun.android.R.id.delete, "field 'delete'", AppCompatImageButton.class);
        target.edit = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.edit, "field 'edit'"), com.karazalbun.android.R.id.edit, "field 'edit'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the field clearing below use one reference after the
        // field itself is nulled.
        CartMenuItemViewHolder target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that still touches the holder's view fields sees null.
        target.image = null;
        target.quantity = null;
        target.totalPrice = null;
        target.name = null;
        target.modifierItems = null;
        target.plus = null;
        target.minus = null;
        target.delete = null;
        target.edit = null;
    }
}
