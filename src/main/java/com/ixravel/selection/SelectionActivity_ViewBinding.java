/*
 * Wires SelectionActivity to its layout in the form ButterKnife expects. The constructor assigns
 * the four view fields from the source view and attaches click handlers to the quick_order and
 * subscriptions views. Each handler stores the picked mode in CacheUtil, with 1 for quick order
 * and 2 for subscriptions. It then opens MainActivity with a home flag and finishes the selection
 * screen.
 */
package com.ixravel.selection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karazalbun.android.R;
import com.ixravel.main.MainActivity;
import com.ixravel.util.CacheUtil;

import java.util.Objects;

/**
 * Get view binding
 */
public class SelectionActivity_ViewBinding implements Unbinder {

    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
     * with an exception naming the field or method that needed it.
     */
    public SelectionActivity_ViewBinding(SelectionActivity target, View source) {
        target.quickText = Utils.castView(Utils.findRequiredView(source, R.id.quick_text, "field 'quickText'"), R.id.quick_text, "field 'quickText'", AppCompatTextView.class);

        target.subscriptionText = Utils.castView(Utils.findRequiredView(source, R.id.subscriptions_text, "field 'subscriptionText'"), R.id.subscriptions_text, "field 'subscriptionText'", AppCompatTextView.class);

        target.mode = Utils.castView(Utils.findRequiredView(source, R.id.mode, "field 'mode'"), R.id.mode, "field 'mode'", AppCompatTextView.class);

        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);

        View view;

        // quick
        view = Utils.findRequiredView(source, R.id.quick_order, "method 'quickOrder'");
        // DebouncingOnClickListener drops taps that arrive before its posted re-enable runs, so a
        // quick double tap does not start MainActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity activity = target;
                Objects.requireNonNull(activity);

                // save 1 for quick , 2 for subs now ( the mode)
                CacheUtil.getInstance().setUpMode(1);

                Intent intent = new Intent(target, MainActivity.class);
                intent.putExtra("home", true);
                activity.startActivity(intent);
                // Finishing removes the selection screen from the back stack, so pressing Back in
                // MainActivity does not return here.
                activity.finish();
            }
        });

        // subs
        view = Utils.findRequiredView(source, R.id.subscriptions, "method 'subs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity activity = target;
                Objects.requireNonNull(activity);

                // save 1 for quick , 2 for subs now ( the mode)
                CacheUtil.getInstance().setUpMode(2);

                // Storing 2 replaces the 1 that SelectionActivity.onCreate wrote, so this is the
                // only path that leaves the subscriptions mode set.
                Intent intent = new Intent(target, MainActivity.class);
                intent.putExtra("home", true);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Releases nothing: the fields and click listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {
    }

}
