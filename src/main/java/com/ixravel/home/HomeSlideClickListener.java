/*
 * Passes the position of a tapped slide to the fragment's current presenter, which chooses where
 * to navigate.
 */
package com.ixravel.home;

import ss.com.bannerslider.event.OnSlideClickListener;

public class HomeSlideClickListener implements OnSlideClickListener {
  public final HomeFragment fragment;

  public HomeSlideClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSlideClick(int position) {
    // Reads homePresenter at tap time, so a presenter set later through setPresenter is used.
    fragment.homePresenter.selectSlide(position);
  }
}
