package com.ixravel.ratings;

import com.ixravel.base.BaseView;

public interface RatingsContract$View extends BaseView<Object> {

}
