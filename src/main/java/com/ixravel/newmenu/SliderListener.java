/*
 * Turns a successful slides response into Slide objects on the presenter and hands them to the
 * new-menu screen. A failed request is only logged.
 */
package com.ixravel.newmenu;

import com.mukesh.AppUtil;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderListener implements ApiRequestListener {

  public final SliderPresenter sliderPresenter;

  public SliderListener(SliderPresenter sliderPresenter) {
    this.sliderPresenter = sliderPresenter;
  }

  @Override
  public void onSuccess(Object responseObject) {

    // A fresh list replaces any earlier slides, so a repeated response never appends to old ones.
    sliderPresenter.slides = new LinkedList<>();

    try {
      // Expects a top-level "data" array. Slides parsed before a JSON error stay in the list, and
      // that partial list is still shown afterwards.
      JSONArray jsonArray = new JSONObject(responseObject.toString()).getJSONArray("data");
      for (int i=0;i<jsonArray.length();i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        Slide slide = Slide.parse(jsonObject);
        sliderPresenter.slides.add(slide);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

    ((NewMenuFragment) sliderPresenter.sliderView).showSlides(sliderPresenter.slides);

  }

  @Override
  public void onError(Object responseObject) {
    AppUtil.printRetrofitError(responseObject);
  }
}
