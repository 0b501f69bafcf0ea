/*
 * Copies each view a FilterOptionsDialogFragment needs out of its inflated layout into the
 * fragment's public fields when ButterKnife.bind is called in onCreateView.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class FilterOptionsDialogFragment_ViewBinding implements Unbinder {
    /**
     * Looks up all seven views by id under source and assigns them in turn; findRequiredView
     * throws with the field named in its message if an id is missing, and castView throws if the
     * view found is not the expected class, so the layout must hold every id with a matching type.
     */
    @SuppressWarnings("UnusedParameters")
    public FilterOptionsDialogFragment_ViewBinding(FilterOptionsDialogFragment target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.card = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.category_image_card, "field 'card'"), com.karazalbun.android.R.id.category_image_card, "field 'card'", CardView.class);
        target.apply = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.apply, "field 'apply'"), com.karazalbun.android.R.id.apply, "field 'apply'", AppCompatTextView.class);
        target.filtersList = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.list_filters, "field 'filtersList'"), com.karazalbun.android.R.id.list_filters, "field 'filtersList'", RecyclerView.class);
        target.showFollowing = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.show_following, "field 'showFollowing'"), com.karazalbun.android.R.id.show_following, "field 'showFollowing'", AppCompatTextView.class);
        target.listLayout = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.list_layout, "field 'listLayout'"), com.karazalbun.android.R.id.list_layout, "field 'listLayout'", CardView.class);
        target.polygon = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.polygon, "field 'polygon'"), com.karazalbun.android.R.id.polygon, "field 'polygon'", ImageView.class);
    }

    /**
     * Nothing is released here; the fragment's fields keep their views after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
