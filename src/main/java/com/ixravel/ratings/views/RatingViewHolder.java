/*
 * One row of the ratings list, with a name label and a star bar. The constructor binds both views,
 * then colours the name with the app's main colour and sets the regular font. The presenter it
 * keeps is the one the bound change listener calls. setPresenter and setupTranslations do nothing
 * here.
 */
package com.ixravel.ratings.views;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.font.FontHandler;
import com.ixravel.ratings.RatingsContract;

public class RatingViewHolder extends RecyclerView.ViewHolder implements RatingsContract.View {

    public RatingsContract.Presenter ratingsPresenter;

    public Context context;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.value)
    public RatingBar value;

    public RatingViewHolder(Context context, RatingsContract.Presenter ratingsPresenter, View itemView) {
        super(itemView);

        // Binding must come first, because name is null until it runs and setupViews dereferences
        // it.
        ButterKnife.bind(this, itemView);

        this.context = context;

        this.ratingsPresenter = ratingsPresenter;

        setupViews();
        setupFonts();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupViews() {

        name.setTextColor(AppUtil.getColorMain(context));
    }

    @Override
    public void setupFonts() {

        name.setTypeface(FontHandler.instance.regularFont);
    }

    @Override
    public void setupTranslations() {

    }
}
