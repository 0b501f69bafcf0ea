/*
 * Looks up the three views of a delivery address row by resource id and stores them in the
 * holder's fields.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;

public class DeliveryAddressAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public DeliveryAddressAdapter$ViewHolderData_ViewBinding(DeliveryAddressAdapter.ViewHolderData target, View source) {
        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view has a different type; the field name in the message identifies the failing
        // binding.
        target.addressMain = Utils.castView(Utils.findRequiredView(source, R.id.address_main, "field 'addressMain'"), R.id.address_main, "field 'addressMain'", MaterialCardView.class);
        target.checkImage = Utils.castView(Utils.findRequiredView(source, R.id.check_image, "field 'checkImage'"), R.id.check_image, "field 'checkImage'", ImageView.class);
        target.addressName = Utils.castView(Utils.findRequiredView(source, R.id.address_name, "field 'addressName'"), R.id.address_name, "field 'addressName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // No target reference is kept, so there is nothing to release.
    }
}
