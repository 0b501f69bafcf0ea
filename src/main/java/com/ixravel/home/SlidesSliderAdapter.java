/*
 * Feeds the slider its slides from the presenter. The count and each slide's image URI come from
 * the presenter's current slides list and are not copied here.
 */
package com.ixravel.home;

import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class SlidesSliderAdapter extends SliderAdapter {

    public final HomeContract.Presenter homePresenter;

    public SlidesSliderAdapter(HomeContract.Presenter presenter){
        homePresenter = presenter;
    }

    @Override
    public int getItemCount() {
        return homePresenter.getSlidesCount();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        viewHolder.bindImageSlide(homePresenter.getSlide(position).getImageUri());
        // FIT_XY stretches each image to fill the slide and does not keep its aspect ratio.
        viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
