/*
 * Shows a list of color strings as round swatches and reports the tapped color and its position
 * through ColorListListener. Each bind rewrites the string so it starts with exactly one '#', then
 * passes it to AppUtil.getColorDrawable for the swatch.
 */
package com.ixravel.curbside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> colors;

    public ColorListListener listener;

    /**
     * The context argument is not kept; only colors and listener are stored.
     */
    public ColorListAdapter(Context context, List<String> colors, ColorListListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_color, parent, false);
        ViewHolderData viewHolderData = new ViewHolderData(v);
        return viewHolderData;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderData holderData = (ViewHolderData) holder;
        String color = colors.get(position);

        // Removes every '#' and then prepends one, so "ff0000" and "#ff0000" both become
        // "#ff0000". A null entry throws here.
        holderData.colorImage.setImageDrawable(AppUtil.getColorDrawable("#" + color.replace("#", "")));

        // Passes the color as it is stored in the list, not the rewritten string, together with
        // the position from this bind.
        holderData.itemColor.setOnClickListener(view -> {
            listener.onItemClicked(color , position);
        });
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_color_constraint)
        public FloatingActionButton itemColor;

        @BindView(R.id.color_image)
        public CircleImageView colorImage;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ColorListListener {
        void onItemClicked(String color , int position);
    }
}
