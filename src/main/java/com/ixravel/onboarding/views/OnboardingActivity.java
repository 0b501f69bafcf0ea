/*
 * Hosts the onboarding pager and its continue button. onCreate binds the layout views before it
 * builds the presenter, because the presenter's start fills the pager, wires the button and sets
 * the button label, and all of these need the bound views. The button steps through the pages. On
 * the last page it marks onboarding as done in the shared preferences and replaces this screen
 * with the main one.
 */
package com.ixravel.onboarding.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.OnboardingContract;
import com.ixravel.onboarding.OnboardingFragmentPagerAdapter;
import com.ixravel.onboarding.OnboardingPresenter;
import com.ixravel.util.CacheUtil;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class OnboardingActivity extends BaseActivity implements OnboardingContract.View {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.proceed)
    public Button proceed;
    @BindView(R.id.dots_indicator)
    public DotsIndicator dotsIndicator;

    public OnboardingFragmentPagerAdapter adapter;

    public OnboardingContract.Presenter onboardingPresenter;

    @Override
    public void onBackPressed() {
        // With two pages, back on page 1 returns to page 0. Back on page 0 sends the user to the
        // home screen instead of closing onboarding.
        if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this, getWindow().getDecorView());
        // The presenter constructor calls setPresenter on this activity, so the field is assigned
        // the same object twice.
        onboardingPresenter = new OnboardingPresenter(this);
        onboardingPresenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.onboardingPresenter = (OnboardingContract.Presenter) presenter;
    }

    @Override
    public void setupViews() {
        adapter = new OnboardingFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On pages before the last, for example page 0 of 2, the button only moves to the
                // next page.
                if (viewPager.getCurrentItem() != adapter.getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    // Hides the pager, button and dots while the loading dialog shows and the main
                    // screen starts.
                    showLoadingDialog();
                    viewPager.setVisibility(View.INVISIBLE);
                    proceed.setVisibility(View.INVISIBLE);
                    dotsIndicator.setVisibility(View.INVISIBLE);

                    // apply writes the flag in the background. The finish call below removes this
                    // screen, so back from the main screen does not come here.
                    SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                    editor.putBoolean("Onboarding", true);
                    editor.apply();

                    Intent nextActivity = new Intent(OnboardingActivity.this, MainActivity.class);
                    nextActivity.putExtra("home", true);
                    Bundle animation = ActivityOptionsCompat.makeCustomAnimation(OnboardingActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                    startActivity(nextActivity, animation);
                    finish();
                }
            }
        });
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        proceed.setText(CacheUtil.getInstance().getTranslations("continue_title"));
    }
}
