// Stand-in for com.dinuscxj's PullZoomRecyclerView (not served): a RecyclerView whose header container grows, and whose zoom view scales up with it, while the list is pulled down at its top; both spring back on release.
package com.dinuscxj.pullzoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PullZoomRecyclerView extends RecyclerView {

    private static final float PULL_RESISTANCE = 2f;

    private View zoomView;
    private ViewGroup headerContainer;

    private int headerHeight;
    private int headerLayoutHeight;
    private boolean zooming = false;
    private float lastY = -1;

    public PullZoomRecyclerView(Context context) {
        super(context);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view scaled up while pulling (the header's image). */
    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    /** The view, first in the list, that grows while pulling. */
    public void setHeaderContainer(ViewGroup headerContainer) {
        this.headerContainer = headerContainer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) lastY = event.getY();
                float dy = event.getY() - lastY;
                lastY = event.getY();

                if (headerContainer != null && headerContainer.getParent() != null && !canScrollVertically(-1) && (zooming || dy > 0)) {
                    if (!zooming) {
                        headerHeight = headerContainer.getHeight();
                        headerLayoutHeight = headerContainer.getLayoutParams().height;
                        zooming = true;
                    }

                    int height = Math.max(headerHeight, (int) (headerContainer.getLayoutParams().height == headerLayoutHeight
                            ? headerHeight + dy / PULL_RESISTANCE
                            : headerContainer.getLayoutParams().height + dy / PULL_RESISTANCE));
                    setHeaderHeight(height);

                    if (height > headerHeight) return true;
                    resetHeader();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (zooming) {
                    springBack();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);

        if (zoomView != null && headerHeight > 0) {
            float scale = (float) height / headerHeight;
            zoomView.setScaleX(scale);
            zoomView.setScaleY(scale);
        }
    }

    private void resetHeader() {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = headerLayoutHeight;
        headerContainer.setLayoutParams(lp);

        if (zoomView != null) {
            zoomView.setScaleX(1f);
            zoomView.setScaleY(1f);
        }
        zooming = false;
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofInt(headerContainer.getLayoutParams().height, headerHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setHeaderHeight((Integer) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                resetHeader();
            }
        });
        animator.start();
    }
}
