// Stand-in for ss.com.bannerslider's ImageLoadingService (BannerSlider, not served): what the slider calls to put a slide's image into its ImageView.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
