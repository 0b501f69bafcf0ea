package com.ixravel.main;

import android.view.View;

public class MainActivityClosure16 implements Runnable {

    public final MainActivity activity;

    public MainActivityClosure16(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bubbleOrderLayout.setVisibility(View.GONE);
    }
}
