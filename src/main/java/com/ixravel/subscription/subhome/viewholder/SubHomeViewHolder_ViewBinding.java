/*
 * Looks up the seven views a subscription row needs and stores six of them in the holder's fields,
 * checking each one's id and type. The item_image lookup keeps no result, but it still requires an
 * ImageView with that id in the row layout, or binding fails.
 */
package com.ixravel.subscription.subhome.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class SubHomeViewHolder_ViewBinding implements Unbinder {

    public SubHomeViewHolder_ViewBinding(SubHomeViewHolder holder, View view) {
        Utils.castView(Utils.findRequiredView(view, R.id.item_image, "field 'itemImage'"), R.id.item_image, "field 'itemImage'", ImageView.class);
        // Each findRequiredView call fails with the quoted field description when the id is
        // absent, and castView fails the same way on a view of another type.
        holder.averageCal = Utils.castView(Utils.findRequiredView(view, R.id.item_avg_cal, "field 'averageCal'"), R.id.item_avg_cal, "field 'averageCal'", AppCompatTextView.class);
        holder.days = Utils.castView(Utils.findRequiredView(view, R.id.item_days, "field 'days'"), R.id.item_days, "field 'days'", AppCompatTextView.class);
        holder.itemName = Utils.castView(Utils.findRequiredView(view, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'", AppCompatTextView.class);
        holder.itemPrice = Utils.castView(Utils.findRequiredView(view, R.id.item_price, "field 'itemPrice'"), R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
        holder.itemDescription = Utils.castView(Utils.findRequiredView(view, R.id.item_description, "field 'itemDescription'"), R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
        holder.itemOrderType = Utils.castView(Utils.findRequiredView(view, R.id.item_order_type, "field 'itemOrderType'"), R.id.item_order_type, "field 'itemOrderType'", AppCompatTextView.class);

        holder.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    }

    /**
     * Leaves the holder's fields pointing at their views.
     */
    @Override
    public void unbind() {
    }
}
