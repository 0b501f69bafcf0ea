// Stand-in for ss.com.bannerslider's ImageSlideViewHolder (BannerSlider, not served): one slide, an ImageView filled through the slider's ImageLoadingService.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.Slider;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public void bindImageSlide(String imageUrl) {
        if (imageUrl != null && Slider.imageLoadingService != null) {
            Slider.imageLoadingService.loadImage(imageUrl, imageView);
        }
    }
}
