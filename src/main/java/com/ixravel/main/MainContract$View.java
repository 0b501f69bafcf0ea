package com.ixravel.main;

import com.ixravel.base.BaseView;

public interface MainContract$View extends BaseView<Object>
{
}
