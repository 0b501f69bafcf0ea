/*
 * Supplies the two auth tabs to a ViewPager: sign-in at position 0 and registration at position 1,
 * with titles looked up through the CacheUtil translation cache.
 */
package com.ixravel.auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixravel.auth.views.RegisterFragment;
import com.ixravel.auth.views.SignInFragment;
import com.ixravel.util.CacheUtil;

import java.util.LinkedList;

public class AuthFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments are built once per adapter and returned by index, so each position always yields
     * the same instance.
     */
    public LinkedList<Fragment> fragments = new LinkedList<>();

    public AuthFragmentPagerAdapter(FragmentManager fm) {
        // With this behavior only the visible page reaches the resumed state, and the off-screen
        // page stops at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        fragments.add(new SignInFragment());
        fragments.add(new RegisterFragment());
    }

    @Override
    public Fragment getItem(int position) {
        if (position < fragments.size()) {
            return fragments.get(position);
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return CacheUtil.getInstance().getTranslations("sign_in");

            case 1:
                return CacheUtil.getInstance().getTranslations("register", "REGISTER");
        }

        // Other positions fall back to the base class, which gives no title.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two fragments the constructor adds.
        return 2;
    }
}
