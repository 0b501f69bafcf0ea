package com.ixravel.subscription.subhome;

import java.util.LinkedList;

public class SubHomePresenter {

    public final SubHomeContract$View contractView;

    public SubHomePresenter( SubHomeContract$View contractView) {
        this.contractView = contractView;
    }

    /** Hands the view the plans to list: the screen's sample plans, one per plan category of its filter. */
    public void getSubs() {
        LinkedList<Integer> subs = new LinkedList<>();
        for (int i = 0; i < 5; i++) {
            subs.add(i);
        }
        contractView.showSubs(subs);
    }

}
