/*
 * Banner slider adapter that reads the slides straight from a SliderPresenter. Both methods cast
 * the presenter, so any other Presenter implementation fails with a ClassCastException.
 */
package com.ixravel.newmenu.adapter;

import android.widget.ImageView;

import com.ixravel.newmenu.SliderContract;
import com.ixravel.newmenu.SliderPresenter;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class SlidesSliderNewAdapter extends SliderAdapter {

  public final SliderContract.Presenter sliderPresenter;

  public SlidesSliderNewAdapter(SliderContract.Presenter sliderPresenter) {
    this.sliderPresenter = sliderPresenter;
  }

  @Override
  public int getItemCount() {
    return ((SliderPresenter)sliderPresenter).slides.size();
  }

  @Override
  public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
    imageSlideViewHolder.bindImageSlide(((SliderPresenter)sliderPresenter).slides.get(position).getImageUri());
    // FIT_XY stretches each slide to fill the view and ignores its aspect ratio.
    imageSlideViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
  }
}
