/*
 * Shows the customer's addresses as "Deliver to <first name>'s <label>" rows in a RecyclerView. A
 * check icon marks the row whose address id equals selectedId. Each row's card gets a click
 * listener that receives the adapter, the address, its position and the row text.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.views.DynamicTheme;

import java.util.List;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Address> menus;
    public DeliveryAddressAdapter.DeliveryAddressListener listener;
    public Context context;

    /**
     * Empty means no row is checked; it is compared with each address id while binding.
     */
    public String selectedId = "";

    public DeliveryAddressAdapter(Context context, List<Address> data, DeliveryAddressAdapter.DeliveryAddressListener listener) {
        this.menus = data;
        this.context = context;
        this.listener = listener;
    }

    public interface DeliveryAddressListener {

    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates ViewHolderData.
        DeliveryAddressAdapter.ViewHolderData holderData = (DeliveryAddressAdapter.ViewHolderData) holder;

        final Address address = menus.get(position);
        String purpleColor = DynamicTheme.getStringColor(context);

        String deliverToString = CacheUtil.getInstance().getTranslations("deliver_to", "Deliver to");

        String label = address.getAttributes().getLabel();
        // An empty label falls back to the translated word "Place".
        if (label.isEmpty()) {
            label = CacheUtil.getInstance().getTranslations("place", "Place");
        }

        // For example, first name X and label "Home" give "X's Home".
        String orderToString = AuthUtil.instance.getCustomer().getAttributes().getFirstName() + "'s " + label;

        // Only the translated "Deliver to" prefix takes the theme colour, through an HTML font
        // tag; a space and the owner text follow it unstyled.
        holderData.addressName.setText(TextUtils.concat(Html.fromHtml("<font color=" + purpleColor + ">" + deliverToString + "</font>"), " ", orderToString));


        holderData.addressMain.setOnClickListener(new DeliveryAddressClickListener(this, address, position, orderToString));


        // Both branches set the icon because holders are recycled, and a reused row must not keep
        // a previous check mark.
        if (selectedId.equals(address.getId())) {
            holderData.checkImage.setImageResource(R.drawable.ic_picked_payment_type_svg);
        } else {
            holderData.checkImage.setImageResource(R.drawable.ic_rectangle_47);
        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DeliveryAddressAdapter.ViewHolderData(inflater.inflate(R.layout.item_address_delivery, parent, false));
    }


    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.address_main)
        public MaterialCardView addressMain;

        @BindView(R.id.check_image)
        public ImageView checkImage;

        @BindView(R.id.address_name)
        public AppCompatTextView addressName;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated fields from the row's layout.
            ButterKnife.bind(this, itemView);

        }

    }
}
