/*
 * Declares the settings screen's view and a presenter whose single action changes the language.
 */
package com.ixravel.settings;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;

public interface SettingsContract {

    interface View extends BaseView<Object> {
    }

    interface Presenter extends BasePresenter {
        void changeLanguage();
    }
}
