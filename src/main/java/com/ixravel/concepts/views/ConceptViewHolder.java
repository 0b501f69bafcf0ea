/*
 * Holds one concept row's logo, name and selection mark. The constructor binds them with
 * ButterKnife from the row view, so they are set as soon as the holder exists.
 */
package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;

public class ConceptViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.logo)
    public ImageView logo;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.selected)
    public ImageView selected;

    public ConceptViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
