/*
 * Loads each slide image from its URL into the slider's ImageView with Glide, keeping on disk both
 * the downloaded data and the decoded image (DiskCacheStrategy.ALL).
 */
package com.ixravel.views;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the slider's slide images with Glide
 */
public class SliderImageLoadingService implements ImageLoadingService {

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
