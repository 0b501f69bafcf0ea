/*
 * Shows a list of promotion campaigns as cards and lets the user select at most one of them.
 * onCreateViewHolder inflates a card, and ViewHolderData binds its views. onBindViewHolder then
 * fills the card from the campaign at that position: an outline when selected, the description, a
 * price label for item promotions and an image loaded through Glide. The selection lives in the
 * public field selected, which the card click handler changes through the owning
 * CartPromoDialogFragment. The whole list is then redrawn, so only one card keeps its outline.
 */
package com.ixravel.cart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.cart.views.CartPromoDialogFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.util.CacheUtil;

import java.util.List;
import java.util.Locale;

public class CartPromoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position of the chosen campaign, or -1 when none is chosen; each bind reads it to
     * decide the card outline.
     */
    public int selected = -1;
    /**
     * Width and height, in pixels, forced onto each card's image view on every bind.
     */
    public int imageSize = 200;
    public List<Campaign> campaigns;
    public Context context;
    public CartPromoListener listener;

    public CartPromoAdapter(Context context, List<Campaign> campaigns, CartPromoListener listener) {
        this.campaigns = campaigns;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // campaigns must not be null; the constructor stores the caller's list reference, so later
        // changes to that list appear after a notify call.
        return campaigns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // This cast holds because onCreateViewHolder only returns ViewHolderData.
        final ViewHolderData viewHolderData = (ViewHolderData) holder;
        final Campaign campaign = campaigns.get(position);
//create selection logic

        if (selected == position) {
            // Holders are recycled, so both branches must set the stroke width; otherwise a reused
            // card would keep an earlier selection's outline.
            viewHolderData.card.setStrokeWidth(2);
        } else {
            viewHolderData.card.setStrokeWidth(0);
        }

//set the image size
        viewHolderData.digitalImage.getLayoutParams().width = imageSize;
        viewHolderData.digitalImage.getLayoutParams().height = imageSize;

        // A null or empty description hides the text view. The visible branch must also reset
        // visibility, because a recycled holder may have been hidden before.
        if (campaign.getAttributes().getDescription() == null) {
            viewHolderData.digitalDesc.setVisibility(View.GONE);
        } else if (campaign.getAttributes().getDescription().isEmpty()) {
            viewHolderData.digitalDesc.setVisibility(View.GONE);
        } else {
            viewHolderData.digitalDesc.setText(campaign.getAttributes().getDescription());
            viewHolderData.digitalDesc.setVisibility(View.VISIBLE);
        }

        // Only promotions whose type is "item", ignoring case, show a price; a price of 0 shows
        // the translated word for free instead of an amount.
        if (campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
            viewHolderData.digitalPrice.setVisibility(View.VISIBLE);
            if (campaign.getPromotion().getAttributes().getItemPrice() == 0) {
                //free
                viewHolderData.digitalPrice.setText(
                        CacheUtil.getInstance().getTranslations("free", "FREE").toUpperCase()
                );
            } else {
                // Example with 2 decimal places: 12.5 fails the whole-number test and is formatted
                // as "12.50" followed by the currency, while 12.0 passes it and becomes "12"
                // followed by the currency.
                double itemPrice = campaign.getPromotion().getAttributes().getItemPrice();
                int decimalPlaces = CacheUtil.getInstance().getConcept().getDecimalPlaces();
                // The upper-cased currency symbol is used as a translation key, so the currency
                // text shown comes from the translation table.
                String currency = CacheUtil.getInstance().getTranslations(CacheUtil.getInstance().getConcept().getCurrencySymbol().toUpperCase());
                //whole amounts are shown without decimals
                String price = itemPrice != (int) itemPrice
                        ? AppUtil.localize(String.format(Locale.getDefault(), "%." + decimalPlaces + "f" + currency, itemPrice))
                        : AppUtil.localize("" + (int) itemPrice) + currency;
                // The label reads "+", then the price, a space and the translated word for only,
                // all upper-cased where translated.
                viewHolderData.digitalPrice.setText(
                        "+" + price
                                + " "
                                + CacheUtil.getInstance().getTranslations("only", "ONLY").toUpperCase()
                );
            }

        } else {
            viewHolderData.digitalPrice.setVisibility(View.GONE);
        }

        // The listener given to the constructor must be a CartPromoDialogFragment, because the
        // handler casts it and changes the selection through that fragment's adapter field.
        viewHolderData.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartPromoDialogFragment dialogFragment = ((CartPromoDialogFragment) listener);
                // Tapping the selected card clears the selection and sets the dialog button back
                // to close; tapping any other card selects it and relabels the button to avail the
                // selected item.
                if (dialogFragment.adapter.selected == position) {
                    dialogFragment.adapter.selected = -1;
                    dialogFragment.closeButton.setText(CacheUtil.getInstance().getTranslations("close", "CLOSE").toUpperCase());
                } else {
                    dialogFragment.closeButton.setText(CacheUtil.getInstance().getTranslations("avail_selected_item", "AVAIL SELECTED ITEM").toUpperCase());
                    dialogFragment.adapter.selected = position;
                }

                // A full refresh is needed because a new selection must also remove the outline
                // from the previously selected card, which may be at any position.
                dialogFragment.adapter.notifyDataSetChanged();
            }
        });

        viewHolderData.digitalName.setText(campaign.getAttributes().getName());

        String imageURI = campaign.getAttributes().getImageUri();
        // A null, empty or literal "null" URI, or one that already names the default image, is
        // replaced by a fixed default image address.
        if (imageURI == null || imageURI.equalsIgnoreCase("null") || imageURI.isEmpty() || imageURI.toLowerCase().contains("default-image.png"))
            imageURI = "https://cdn.platform.example/system/default-image.png";

        // The image is kept in the memory and disk caches and is scaled to fit inside the view
        // without cropping.
        Glide.with(context)
                .asDrawable()
                .load(imageURI)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerInsideTransform())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the image view becomes INVISIBLE, so it keeps its space, and
                        // the progress bar shows in its place.
                        viewHolderData.digitalImage.setVisibility(View.INVISIBLE);
                        viewHolderData.progresssImage.setVisibility(View.VISIBLE);
                        // Returning false leaves Glide's default handling in place, so the target
                        // still receives the result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A loaded image shows the image view and removes the progress bar, which
                        // also resets a holder reused from a failed load.
                        viewHolderData.digitalImage.setVisibility(View.VISIBLE);
                        viewHolderData.progresssImage.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(viewHolderData.digitalImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the layout params of the layout's root are kept.
        return new CartPromoAdapter.ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_digital_coupon, parent, false));
    }


    public interface CartPromoListener {
    }

    /**
     * Inner holder class. ButterKnife.bind fills the annotated fields from itemView in the
     * constructor, so they are set before any bind call.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.card)
        public MaterialCardView card;
        @BindView(R.id.digital_image)
        public ImageView digitalImage;
        @BindView(R.id.digital_name)
        public TextView digitalName;
        @BindView(R.id.digital_price)
        public TextView digitalPrice;
        @BindView(R.id.digital_desc)
        public TextView digitalDesc;
        @BindView(R.id.progress_image)
        public ProgressBar progresssImage;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
