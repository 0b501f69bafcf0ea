package com.ixravel.settings;

import com.ixravel.base.BasePresenter;

public interface SettingsContract$Presenter extends BasePresenter {
    void changeLanguage();
}
