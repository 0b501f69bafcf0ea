/*
 * Shows one row per CarMaker and reports taps through CarMakerListener. onCreateViewHolder
 * inflates item_car_maker, and onBindViewHolder fills each row by its position. The last position
 * always becomes the "Other" row, which shows a translated label instead of an image. Every other
 * row loads its maker's image with Glide.
 */
package com.ixravel.curbside.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.util.CacheUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CarMakerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    /**
     * The list is held by reference and read on every count and bind, so it must not be null. Any
     * change to it needs an adapter notification before the rows show it.
     */
    public List<CarMaker> makers;
    public CarMakerListener listener;

    public CarMakerListAdapter(Context context, List<CarMaker> makers, CarMakerListener listener) {
        this.makers = makers;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_maker, parent, false);
        ViewHolderData viewHolderData = new ViewHolderData(v);
        return viewHolderData;
    }

    @Override
    public int getItemCount() {
        return  this.makers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast always holds.
        ViewHolderData holderData = (ViewHolderData) holder;

        CarMaker maker = this.makers.get(position);

        // The lambda keeps the maker and position from this bind. The Other row still passes the
        // last element of makers.
        holderData.itemContainer.setOnClickListener(view -> listener.onMakerClicker(maker , position));
        // This is set on every row, although the label is visible only on the last one.
        holderData.otherLabel.setText(CacheUtil.getInstance().getTranslations("other","Other"));
        // Both branches set the visibility of otherLayout and colorImage because holders are
        // recycled. Without that reset, a reused Other row would keep its label. For example, with
        // five makers, position 4 is the Other row and positions 0 to 3 load images.
        if (position == makers.size() - 1) {
            holderData.otherLayout.setVisibility(View.VISIBLE);
            holderData.colorImage.setVisibility(View.INVISIBLE);
        } else {
            String imageUrl = maker.attributes.imageUri;
            holderData.colorImage.setVisibility(View.VISIBLE);
            // The shared default image URL is used in four cases: a null URL, the text "null" in
            // any case, an empty string, or a URL already pointing at default-image.png.
            if (imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png"))
                imageUrl = "https://cdn.storefront.example/system/default-image.png";
            // load image
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(context)
                            .asDrawable()
                            .load(imageUrl);
            // Decodes to at most 80 by 80 pixels, keeps memory and disk caching, and scales the
            // image to fit inside the view without cropping.
            requestBuilder.apply(new RequestOptions().override(80, 80))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.centerInsideTransform())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false leaves failure handling to Glide.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        // Returning false lets Glide put the drawable into colorImage as usual.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            return false;
                        }
                    }).into(holderData.colorImage);
            holderData.otherLayout.setVisibility(View.GONE);
        }

    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class during
     * construction.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_maker_constraint)
        public FloatingActionButton itemContainer ;

        @BindView(R.id.other_layout)
        public LinearLayout otherLayout ;

        @BindView(R.id.other_label)
        public TextView otherLabel ;

        @BindView(R.id.color_image)
        public CircleImageView colorImage ;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives the tapped maker and the position it had at bind time.
     */
    public interface CarMakerListener {
        void onMakerClicker(CarMaker maker,int position);
    }

}
