/*
 * Shows one onboarding page whose picture and texts depend on index, which the pager adapter sets
 * before the fragment is attached. onCreate builds a presenter bound to this fragment.
 * onCreateView binds the layout views, and onViewCreated then starts the presenter, so setupViews
 * runs only once the views exist. onResume and onPause animate the picture and texts in and out,
 * so a page replays its entrance each time it becomes the current one.
 */
package com.ixravel.onboarding.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.base.BaseFragment;
import com.ixravel.onboarding.OnboardingContract;
import com.ixravel.onboarding.OnboardingPresenter;
import com.ixravel.util.CacheUtil;

/**
 * <h1>OnboardingFragment</h1>
 * OnboardingFragment used for onboarding page displaying
 */
public class OnboardingFragment extends BaseFragment implements OnboardingContract.View {

    @BindView(R.id.image_container)
    public LinearLayout imageContainer;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;

    public OnboardingContract.Presenter onboardingPresenter;

    /**
     * Defaults to 0, so a fragment made without setting it shows the first page.
     */
    public int index = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, which also keeps index, a plain field
        // not stored in the arguments or the saved state.
        setRetainInstance(true);
        onboardingPresenter = new OnboardingPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Quickly fades the picture container and both texts out when the page stops being the current
     * one.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((BaseActivity) getActivity()).animateView(Techniques.FadeOut, 10, imageContainer);
        ((BaseActivity) getActivity()).animateView(Techniques.FadeOut, 10, title);
        ((BaseActivity) getActivity()).animateView(Techniques.FadeOut, 10, subtitle);
    }

    /**
     * Fades the picture in first, then slides the title and subtitle up, passing each call its own
     * timing value and offset.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).animateSpringView(Techniques.FadeIn, 10, imageContainer, -32f);
        ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 200, title, -32f);
        ((BaseActivity) getActivity()).animateSpringView(Techniques.SlideInUp, 250, subtitle, -24f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onboardingPresenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.onboardingPresenter = (OnboardingContract.Presenter) presenter;
    }

    @Override
    public void setupViews() {
        // Picks the drawable and the texts for page 0 or 1. Each text comes from getTranslations
        // by key, with an English text also passed. Any other index leaves the views as inflated
        // from the layout.
        switch (index) {
            case 0:
                image.setImageResource(R.drawable.onboarding_1);
                title.setText(CacheUtil.getInstance().getTranslations("explore_our_menu_title", "Explore our menu"));
                subtitle.setText(CacheUtil.getInstance().getTranslations("explore_our_menu_message", "Swipe on the screen to check out our other categories."));
                break;
            case 1:
                image.setImageResource(R.drawable.onboarding_2);
                title.setText(CacheUtil.getInstance().getTranslations("get_status_updates_title", "Get status updates"));
                subtitle.setText(CacheUtil.getInstance().getTranslations("get_status_updates_message", "Know the exact status of your order, and get notified when it arrives."));
                break;
        }
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }
}
