/*
 * RecyclerView row holder for one branch: ButterKnife fills its public view fields, then the
 * constructor sets typefaces from FontHandler and the cached show_facility label. It implements
 * BranchesContract.View, but only setupFonts, setupTranslations and setPresenter have bodies, so
 * presenter calls to the other methods change nothing on the row.
 */
package com.ixravel.branches;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.karazalbun.android.R;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.util.LinkedList;

public class BranchViewHolder extends RecyclerView.ViewHolder implements BranchesContract.View {
    @BindView(R.id.background)
    public ConstraintLayout background;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.distance)
    public TextView distance;

    @BindView(R.id.telephone)
    public TextView telephone;

    @BindView(R.id.hours)
    public TextView hours;

    @BindView(R.id.open_closed)
    public TextView openClosed;

    @BindView(R.id.show_facility)
    public TextView showFacility;

    @BindView(R.id.distance_container)
    public LinearLayout distanceContainer;

    @BindView(R.id.open_closed_icon)
    public ImageView openClosedIcon;

    @BindView(R.id.distance_icon)
    public ImageView distanceIcon;

    @BindView(R.id.hours_icon)
    public ImageView hoursIcon;

    @BindView(R.id.facilities)
    public LinearLayout facilities;

    @BindView(R.id.border)
    public View border;

    /**
     * Set from the constructor and replaced by setPresenter; context is also kept from the
     * constructor.
     */
    public BranchesContract.Presenter branchesPresenter;
    public Context context;

    public BranchViewHolder(Context context, BranchesContract.Presenter branchesPresenter, View view) {
        super(view);
        // Binding must come first: the @BindView fields stay null until it runs, and setupFonts
        // and setupTranslations read them.
        ButterKnife.bind(this, view);
        this.context = context;
        this.branchesPresenter = branchesPresenter;

        // These run once per holder; RecyclerView reuses holders, so the settings carry over to
        // every item later shown in this row.
        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {
        // Weights differ by field: the name is extrabold, the open/closed status semibold and the
        // distance medium, while the other three texts are regular.
        openClosed.setTypeface(FontHandler.instance.semiboldFont);
        name.setTypeface(FontHandler.instance.extraboldFont);
        distance.setTypeface(FontHandler.instance.mediumFont);
        telephone.setTypeface(FontHandler.instance.regularFont);
        hours.setTypeface(FontHandler.instance.regularFont);
        showFacility.setTypeface(FontHandler.instance.regularFont);
    }

    @Override
    public void setupTranslations() {
        // The text comes from CacheUtil's translations under the key show_facility and is set once
        // per holder, at construction.
        showFacility.setText(CacheUtil.getInstance().getTranslations("show_facility"));
    }

    @Override
    public void showBranches(LinkedList<Store> branches) {

    }

    @Override
    public void selectBranch(String id) {

    }

    @Override
    public void showLocation(LatLng location) {

    }

    @Override
    public void callBranch(Store branch) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void setPresenter(BranchesContract.Presenter presenter) {
        this.branchesPresenter = (BranchesContract.Presenter) presenter;
    }


}
