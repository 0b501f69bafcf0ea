/*
 * Slider presenter holding its view and a mutable slide list; the slider adapter reads that list
 * directly by casting to this class.
 */
package com.ixravel.newmenu;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

public class SliderPresenter implements SliderContract.Presenter {
  public final SliderContract.View sliderView;
  public LinkedList<Slide> slides = new LinkedList<>();

  public SliderPresenter(SliderContract.View sliderView) {
    this.sliderView = sliderView;
  }
}
