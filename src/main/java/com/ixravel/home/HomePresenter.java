/*
 * Drives the home screen. It sets up HomeFragment's views, loads slides from the CMS API into an
 * in-memory list, and turns a slide tap into navigation to a web link, a menu category or a menu
 * item. The slides list is shared state: getSlider replaces it, and the slider adapter and click
 * listener read it through getSlidesCount, getSlide and selectSlide. This presenter casts its view
 * to HomeFragment throughout and reaches into that fragment's fields.
 */
package com.ixravel.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import com.mukesh.AppUtil;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CmsApiCall;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.ixravel.util.CacheUtil;
import com.ixravel.views.SliderImageLoadingService;

import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;

public class HomePresenter implements HomeContract.Presenter {

    public final HomeContract.View homeView;
    public LinkedList<Slide> slides;

    /**
     * Needs homeView to be a HomeFragment, because it casts it and stores itself in the fragment's
     * homePresenter field.
     */
    public HomePresenter(HomeContract.View homeView) {
        this.homeView = homeView;
        slides = new LinkedList<>();

        ((HomeFragment) homeView).homePresenter = this;
    }

    @Override
    public String getMenuCategory(String menuItemId) {
        // Each cached category maps to a Pair whose second element is a set of item ids. The
        // method returns the first category whose set contains menuItemId. It skips null entries
        // and returns "" when no set matches.
        for (String category: CacheUtil.getInstance().getMenuCategories().keySet()) {
            if (CacheUtil.getInstance().getMenuCategories().get(category) != null &&
                    ((Set) ((Pair) CacheUtil.getInstance().getMenuCategories().get(category)).second).contains(menuItemId))
                return category;
        }
        return "";
    }

    @Override
    public Slide getSlide(int position) {
        return slides.get(position);
    }

    @Override
    public void getSlider() {
        CmsApiCall cmsApi = new CmsApiCall();
        // Uses "" as the slider id when none has been cached.
        String sliderId = CacheUtil.getInstance().cacheSharedPreferences.getString("SliderId", "");
        ApiRequestListener listener = new ApiRequestListener() {
            @Override
            public void onSuccess(Object result) {
                // Starts a fresh list, so results from an earlier call are dropped. If parsing
                // fails partway, the slides parsed before the failure remain.
                slides = new LinkedList<>();
                try {
                    JSONArray slidesArray = (new JSONObject(result.toString())).getJSONArray("data");
                    for (int i=0;i<slidesArray.length();i++) {
                        Slide slide = Slide.parse(slidesArray.getJSONObject(i));
                        slides.add(slide);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                HomeFragment fragment = (HomeFragment) homeView;
                // With at least one slide, it attaches the adapter and sets a 5000 ms auto-advance
                // interval and the tap listener. With none, it hides the slider.
                if (slides.size() > 0) {
                    Slider.imageLoadingService = new SliderImageLoadingService();
                    fragment.slider.setAdapter(new SlidesSliderAdapter(fragment.homePresenter));
                    fragment.slider.setInterval(5000);
                    fragment.slider.setOnSlideClickListener(new HomeSlideClickListener(fragment));
                    fragment.slider.setVisibility(View.VISIBLE);
                } else {
                    fragment.slider.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object error) {
                AppUtil.printRetrofitError(error);
            }
        };
        cmsApi.call(cmsApi.handler.getSlider(sliderId, ApiHeaders.instance.getHeaders()), listener);
    }

    @Override
    public int getSlidesCount() {
        return slides.size();
    }

    @Override
    public void selectSlide(int position) {
        Slide slide;
        // With a single slide, index 0 is used whatever position the slider reports.
        if (slides.size() == 1) {
            slide = slides.get(0);
        } else {
            slide = slides.get(position);
        }

        // Slides with an empty or null link value do nothing. Link types other than "url",
        // "category" or "item" also do nothing.
        if (slide.getLinkValue() != null && !slide.getLinkValue().isEmpty()) {
            if (slide.getLinkType().equals("url")) {
                HomeFragment fragment = (HomeFragment) homeView;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(slide.getLinkValue()));
                fragment.startActivity(intent);

            } else if (slide.getLinkType().equals("category")) {
                String menuCategory = slide.getLinkValue();
                HomeFragment fragment = (HomeFragment) homeView;
                // Stores the category under "SliderMenuCategory" before switching to the menu.
                // apply() writes the change to memory right away and to disk in the background.
                SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                editor.putString("SliderMenuCategory", menuCategory);
                editor.apply();
                ((MainActivity) fragment.getActivity()).showMenu();

            } else if (slide.getLinkType().equals("item")) {
                String menuItem = slide.getLinkValue();
                HomeFragment fragment = (HomeFragment) homeView;
                Intent intent = new Intent(fragment.getActivity(), MenuItemActivity.class);
                // The category id comes from getMenuCategory and is "" when no cached category
                // lists the item.
                intent.putExtra("menu_category_id", fragment.homePresenter.getMenuCategory(menuItem));
                intent.putExtra("menu_item_id", menuItem);
                fragment.startActivity(intent);
            }
        }
    }

    /**
     * Views come first, then fonts, then translated texts. The last two only change views that
     * already exist.
     */
    @Override
    public void start() {
        ((HomeFragment) homeView).setupViews();
        ((HomeFragment) homeView).setupFonts();
        ((HomeFragment) homeView).setupTranslations();
    }
}
