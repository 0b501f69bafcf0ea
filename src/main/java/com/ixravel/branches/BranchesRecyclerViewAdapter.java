/*
 * Adapter that delegates row count and binding to the presenter's shared branch list, passing the
 * presenter to each view holder it creates. selected holds the highlighted row index; it is
 * compared during binding, so a changed selection shows only when the affected rows are rebound.
 */
package com.ixravel.branches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;

public class BranchesRecyclerViewAdapter extends RecyclerView.Adapter {

    public final BranchesContract.Presenter branchesPresenter;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    public int selected = -1;
    public Context context;

    // constructor for initializing values
    public BranchesRecyclerViewAdapter(Context context, BranchesContract.Presenter branchesPresenter) {

        this.context = context;
        this.branchesPresenter = branchesPresenter;
    }

    @Override
    public int getItemCount() {
        return branchesPresenter.getBranchesCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        BranchViewHolder holder = (BranchViewHolder) viewHolder;
        // The highlight flag is computed from selected here, so the presenter needs no selection
        // state.
        branchesPresenter.onBindBranchViewAtPosition(position, holder, (position == selected));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_branch, viewGroup, false);
        return new BranchViewHolder(context, branchesPresenter, view);
    }
}
