package com.ixravel.main;

import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;

public class MainActivity$15$1 implements RatingsBottomSheetDialogFragment.OnSubmit {
    public final MainActivity$15 parent;

    public MainActivity$15$1(MainActivity$15 parent) {
        this.parent = parent;
    }
}
