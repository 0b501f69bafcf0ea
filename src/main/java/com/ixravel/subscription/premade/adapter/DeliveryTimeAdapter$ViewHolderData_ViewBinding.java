/*
 * Looks up the four views of a delivery time row by resource id and stores them in the holder's
 * fields.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;

public class DeliveryTimeAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public DeliveryTimeAdapter$ViewHolderData_ViewBinding(DeliveryTimeAdapter.ViewHolderData target, View source) {
        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the message. As a result, item_time_delivery must contain all four ids with
        // these view types.
        target.timeMain = Utils.castView(Utils.findRequiredView(source, R.id.time_main, "field 'timeMain'"), R.id.time_main, "field 'timeMain'", MaterialCardView.class);
        target.checkImage = Utils.castView(Utils.findRequiredView(source, R.id.check_image, "field 'checkImage'"), R.id.check_image, "field 'checkImage'", ImageView.class);
        target.indicatorImage = Utils.castView(Utils.findRequiredView(source, R.id.indicator_image, "field 'indicatorImage'"), R.id.indicator_image, "field 'indicatorImage'", ImageView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // No target reference is kept, so there is nothing to release.
    }
}
