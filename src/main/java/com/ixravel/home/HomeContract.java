/*
 * Contract for the home screen. Its presenter serves slider slides by index and count, selects a
 * slide, and looks up the category of a menu item.
 */
package com.ixravel.home;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.Slide;

public interface HomeContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

        public abstract String getMenuCategory(String menuItemId);

        public abstract Slide getSlide(int i);

        void getSlider();

        int getSlidesCount();

        void selectSlide(int i);
    }
}
