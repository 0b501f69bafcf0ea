package com.ixravel.subscription.subhome;

import java.util.LinkedList;

public class SubHomePresenter {

    public final SubHomeContract.View contractView;

    public SubHomePresenter( SubHomeContract.View contractView) {
        this.contractView = contractView;
    }

    /**
     * Hands the view the plans to list. The Solo API has no subscription plans: like its filter's StubFilterModel
     * entries, the screen lists sample plans, one per plan type of the filter, each showing the plan its rows describe.
     */
    public void getSubs() {
        LinkedList<Integer> subs = new LinkedList<>();
        for (int i = 0; i < 5; i++) {
            subs.add(i);
        }
        // The view gets the list it will render.
        contractView.showSubs(subs);
    }

}
