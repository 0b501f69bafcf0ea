package com.ixravel.home;

import ss.com.bannerslider.event.OnSlideClickListener;

public class HomeFragment$5 implements OnSlideClickListener {
  public final HomeFragment fragment;

  public HomeFragment$5(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSlideClick(int position) {
    fragment.homePresenter.selectSlide(position);
  }
}
