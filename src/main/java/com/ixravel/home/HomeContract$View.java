package com.ixravel.home;

import com.ixravel.base.BaseView;

public interface HomeContract$View extends BaseView<HomeContract$Presenter> {

}
