/*
 * Selects a branch by its id, which is fixed when the listener is created rather than read from
 * the row's current position.
 */
package com.ixravel.branches;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Store;

public class SelectBranchClickListener implements View.OnClickListener {
    public final BranchViewHolder holder;
    public final Store branch;

    public SelectBranchClickListener(BranchViewHolder holder, Store store) {
        this.holder = holder;
        this.branch = store;
    }

    @Override
    public void onClick(View view) {
        this.holder.branchesPresenter.selectBranch(this.branch.getId());
    }
}
