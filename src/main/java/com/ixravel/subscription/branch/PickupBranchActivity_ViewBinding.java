/*
 * Looks up and casts each bound view of PickupBranchActivity and attaches three debounced click
 * handlers: confirm, the location button and the back area. ButterKnife.bind runs this constructor
 * to do all the binding. Confirm returns the selected store's id and name to the caller with
 * RESULT_OK and closes the activity.
 */
package com.ixravel.subscription.branch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PickupBranchActivity_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws if the layout lacks an id, and castView throws if the view has a
     * different type, so the layout must match these fields exactly.
     */
    public PickupBranchActivity_ViewBinding(PickupBranchActivity target, View source) {
        target.slidingPanel = Utils.castView(Utils.findRequiredView(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", MaterialButton.class);
        // The debouncing listener collapses rapid repeated taps into a single click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reads the store at the adapter's selected index; the activity makes confirm
                // clickable only while that index is not -1.
                Store store= target.orderPresenter.getStore(target.storesRecyclerViewAdapter.selected);
                // Reuses the launching intent, so its extras go back to the caller, with
                // "selectedId" overwritten by the new choice.
                Intent intent=target.getIntent();
                intent.putExtra("selectedId",store.getId());
                intent.putExtra("branchName",store.getAttributes().getName());
                target.setResult(Activity.RESULT_OK,intent);
                target.finish();
            }
        });

        target.leftLabel = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", AppCompatTextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
        target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", AppCompatTextView.class);
        target.orderTypeLocation = Utils.castView(Utils.findRequiredView(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'location'");
        target.location = Utils.castView(view, R.id.location, "field 'location'", FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Re-runs the location settings check and the permission flow.
                target.initializeLocation();
            }
        });

        target.storesList = Utils.castView(Utils.findRequiredView(source, R.id.stores_list, "field 'storesList'"), R.id.stores_list, "field 'storesList'", RecyclerView.class);

        // Finishes without setting a result, so the caller gets RESULT_CANCELED.
        Utils.findRequiredView(source, R.id.left_layout, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
    }

    /**
     * Does nothing, so the activity's view fields and listeners stay set.
     */
    @Override
    public void unbind() {
    }
}
