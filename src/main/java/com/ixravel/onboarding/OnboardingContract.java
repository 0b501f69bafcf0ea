package com.ixravel.onboarding;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;

/**
 * <h1>OnboardingContract</h1>
 * OnboardingContract used for onboarding view package
 */
public interface OnboardingContract {

    /**
     * Both OnboardingActivity and each OnboardingFragment page implement this view.
     */
    interface View extends BaseView<Object> {

    }

    interface Presenter extends BasePresenter {

    }
}
