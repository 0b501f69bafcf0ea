package com.ixravel.order.views;

import android.content.Intent;
import android.view.View;

import com.ixravel.curbside.CurbsideActivity;
import com.ixravel.util.AnimUtil;

/** Opens the curbside screen to choose the car; the order type screen reads the chosen car on its result (999). */
public final class CurbsideChooseClick implements View.OnClickListener {

    public final OrderTypeFragment fragment;

    public CurbsideChooseClick(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CurbsideActivity.class), 999);
        fragment.requireActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
    }
}
