package com.ixravel.subscription.subhome;

public class SubHomePresenter {

    public final SubHomeContract$View contractView;

    public SubHomePresenter( SubHomeContract$View contractView) {
        this.contractView = contractView;
    }

}
