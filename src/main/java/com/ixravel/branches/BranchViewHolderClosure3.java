package com.ixravel.branches;

import android.view.View;

public class BranchViewHolderClosure3 implements View.OnClickListener {
    public final BranchViewHolder holder;

    public BranchViewHolderClosure3(BranchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.branchesPresenter.callBranch(this.holder.getAdapterPosition());
    }
}
