// Stand-in for ss.com.bannerslider's OnSlideClickListener (BannerSlider, not served): told the position of the slide the user tapped.
package ss.com.bannerslider.event;

public interface OnSlideClickListener {
    void onSlideClick(int position);
}
