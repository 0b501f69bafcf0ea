package com.ixravel.places;

import com.ixravel.base.BaseView;

public interface PlacesContract$View extends BaseView<PlacesContract$Presenter> {
}
