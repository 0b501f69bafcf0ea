/*
 * Wires SubscriptionHomeFragment to its inflated view in ButterKnife's binding form. The
 * constructor looks up each required view by id, casts it into the matching fragment field, and
 * attaches debounced click listeners that call blocker() and filter(). unbind reverses this by
 * nulling the fields and the blocker's listener, and it may run only once.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.karazalbun.android.R;

public class SubscriptionHomeFragment_ViewBinding implements Unbinder {
    private SubscriptionHomeFragment target;

    private View viewSource;

    /**
     * findRequiredView throws if an id is missing from source, and the quoted text names the field
     * or method in the message; castView fails the same way on a wrong view type.
     */
    public SubscriptionHomeFragment_ViewBinding(SubscriptionHomeFragment target, View source) {
        this.target = target;

        View view;
        target.listSubs = Utils.castView(Utils.findRequiredView(source, R.id.list_subs, "field 'listSubs'"), R.id.list_subs, "field 'listSubs'", RecyclerView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.blocker, "field 'blocker' and method 'blocker'");
        target.blocker = view;
        // Only the blocker view is kept, so that unbind can clear its listener; the filter
        // button's listener is not tracked.
        viewSource = view;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.blocker();
            }
        });
        target.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'"), R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);

        Utils.findRequiredView(source, R.id.filter_button, "method 'filter'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filter();
            }
        });
    }

    @Override
    public void unbind() {
        SubscriptionHomeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listSubs = null;
        target.title = null;
        target.blocker = null;
        target.shimmerFrameLayout = null;


        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
