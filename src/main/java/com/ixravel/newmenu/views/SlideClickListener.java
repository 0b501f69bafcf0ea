/*
 * Handles taps on banner slides by following the slide's link. A url opens an external viewer, a
 * category is selected in the menu, and an item opens its detail screen once its category is
 * found. Slides come from the fragment's SliderPresenter, and the actions go through that
 * presenter's sliderView rather than this listener's own fragment.
 */
package com.ixravel.newmenu.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.SliderPresenter;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.ixravel.util.AnimUtil;

import ss.com.bannerslider.event.OnSlideClickListener;

public final class SlideClickListener implements OnSlideClickListener {
    public final NewMenuFragment fragment;

    public SlideClickListener(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    @Override // ss.com.bannerslider.event.OnSlideClickListener
    public final void onSlideClick(int position) {
        SliderPresenter sliderPresenter = (SliderPresenter) fragment.sliderPresenter;
        Slide slide;
        // With a single slide, index 0 is used whatever position the slider reports.
        if (sliderPresenter.slides.size() == 1)
            slide = sliderPresenter.slides.get(0);
        else
            slide = sliderPresenter.slides.get(position);

        // Slides with a null or empty link do nothing, as do unknown link types.
        if (slide.getLinkValue() != null && !slide.getLinkValue().isEmpty()) {
            if (slide.getLinkType().equals("url")) {
                NewMenuFragment sliderView = (NewMenuFragment) sliderPresenter.sliderView;
                Uri uri = Uri.parse(slide.getLinkValue());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                sliderView.getActivity().startActivity(intent);
                // The activity transition uses AnimUtil's animations instead of the default.
                sliderView.getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            } else if (slide.getLinkType().equals("category")) {
                NewMenuFragment sliderView = (NewMenuFragment) sliderPresenter.sliderView;
                sliderView.menuPresenter.selectMenuCategory(slide.getLinkValue());
            } else if (slide.getLinkType().equals("item")) {
                NewMenuFragment sliderView = (NewMenuFragment) sliderPresenter.sliderView;
                String itemId = slide.getLinkValue();
                // Looks up the id of the category holding the item; an empty result means none was
                // found, and no screen opens.
                String menuCategory = sliderView.menuPresenter.getMenuCategory(itemId);
                if (!menuCategory.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("menu_category_id", menuCategory);
                    bundle.putString("menu_item_id", itemId);
                    ((MainActivity) sliderView.getActivity()).showMenuItem(bundle);
                }
            }
        }
    }
}
