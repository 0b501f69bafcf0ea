/*
 * Asks the presenter to call the branch in this row, reading the row's adapter position at click
 * time.
 */
package com.ixravel.branches;

import android.view.View;

public class CallBranchClickListener implements View.OnClickListener {
    public final BranchViewHolder holder;

    public CallBranchClickListener(BranchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.branchesPresenter.callBranch(this.holder.getAdapterPosition());
    }
}
