// Stand-in for ss.com.bannerslider's Slider (BannerSlider, not served): a horizontal pager of image slides from a SliderAdapter,
// one slide per page, that moves on to the next slide every interval and reports taps on a slide to its OnSlideClickListener.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Pages through the adapter's slides in a horizontal RecyclerView that PagerSnapHelper snaps to
 * one slide at a time, and posts the next-slide step only while it is attached to a window and has
 * an interval and more than one slide. Unlike the BannerSlider library, this stub reads none of
 * the slider's own XML attributes from attrs and draws no slide indicators. So the interval and
 * slides come only from setInterval and setAdapter.
 */
public class Slider extends FrameLayout {

    public static ImageLoadingService imageLoadingService;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private SliderAdapter sliderAdapter;
    private OnSlideClickListener onSlideClickListener;
    private int interval = 0;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            int count = sliderAdapter == null ? 0 : sliderAdapter.getItemCount();
            if (count > 1) {
                int current = layoutManager.findFirstVisibleItemPosition();
                recyclerView.smoothScrollToPosition(current < 0 ? 0 : (current + 1) % count);
            }
            scheduleNextSlide();
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.sliderAdapter = adapter;
        recyclerView.setAdapter(new SlidesAdapter());
        scheduleNextSlide();
    }

    public void setInterval(int interval) {
        this.interval = interval;
        scheduleNextSlide();
    }

    public void setOnSlideClickListener(OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }

    private void scheduleNextSlide() {
        removeCallbacks(nextSlide);
        if (interval > 0 && sliderAdapter != null && sliderAdapter.getItemCount() > 1 && isAttachedToWindow()) {
            postDelayed(nextSlide, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNextSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private class SlidesAdapter extends RecyclerView.Adapter<ImageSlideViewHolder> {
        @NonNull
        @Override
        public ImageSlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ImageSlideViewHolder holder = new ImageSlideViewHolder(imageView);
            imageView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onSlideClickListener != null && position != RecyclerView.NO_POSITION) {
                    onSlideClickListener.onSlideClick(position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageSlideViewHolder holder, int position) {
            sliderAdapter.onBindImageSlide(position, holder);
        }

        @Override
        public int getItemCount() {
            return sliderAdapter == null ? 0 : sliderAdapter.getItemCount();
        }
    }
}
