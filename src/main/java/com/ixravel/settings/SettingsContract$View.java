package com.ixravel.settings;

import com.ixravel.base.BaseView;

public interface SettingsContract$View extends BaseView<Object> {
}
