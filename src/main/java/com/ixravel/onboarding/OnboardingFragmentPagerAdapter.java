/*
 * Supplies a view pager with two onboarding pages, each an OnboardingFragment built once in the
 * constructor and tagged with its page index, 0 or 1. The pager asks getItem for a page by
 * position and getCount for the total. Because of the resume-only-current behaviour, only the page
 * on screen reaches onResume.
 */
package com.ixravel.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixravel.onboarding.views.OnboardingFragment;

import java.util.LinkedList;

/**
 * <h1>OnboardingFragmentPagerAdapter</h1>
 * OnboardingFragmentPagerAdapter used for onboarding viewpager fragments handling
 */
public class OnboardingFragmentPagerAdapter extends FragmentPagerAdapter {

    public LinkedList<Fragment> fragments;

    public OnboardingFragmentPagerAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        fragments = new LinkedList<>();
        OnboardingFragment onboardingFragment1 = new OnboardingFragment();
        onboardingFragment1.index = 0;
        fragments.add(onboardingFragment1);

        OnboardingFragment onboardingFragment2 = new OnboardingFragment();
        onboardingFragment2.index = 1;
        fragments.add(onboardingFragment2);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Matches the two fragments added in the constructor, so getItem is only asked for
        // positions 0 and 1.
        return 2;
    }
}
