/*
 * Drives an onboarding view. The constructor stores the view and registers itself through
 * setPresenter. start then asks the view to set up its widgets, then its fonts, then its
 * translated texts, in that order.
 */
package com.ixravel.onboarding;

/**
 * <h1>OnboardingPresenter</h1>
 * OnboardingPresenter used for onboarding business functionality
 * @see OnboardingContract
 */
public class OnboardingPresenter implements OnboardingContract.Presenter {

    public final OnboardingContract.View onboardingView;

    public OnboardingPresenter(OnboardingContract.View onboardingView) {
        this.onboardingView = onboardingView;
        this.onboardingView.setPresenter(this);
    }

    @Override
    public void start() {
        onboardingView.setupViews();
        onboardingView.setupFonts();
        onboardingView.setupTranslations();
    }

}
