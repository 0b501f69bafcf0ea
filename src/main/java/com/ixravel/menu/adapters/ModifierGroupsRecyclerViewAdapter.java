/*
 * Lists a menu item's modifier groups, taking the count and each row's contents from the
 * presenter. The adapter's onAction, of the modifier item callback type, is copied into every
 * group holder when that holder is bound.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;

public class ModifierGroupsRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final MenuContract.Presenter menuPresenter;
    /**
     * Assign before binding. It is copied only during onBindViewHolder, so holders already bound
     * keep the old value until rebound.
     */
    public ModifierItemViewHolder.OnAction onAction;

    public ModifierGroupsRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter) {
        mContext = context;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public int getItemCount() {
        return menuPresenter.getModifierGroupsCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ModifierGroupViewHolder holder = (ModifierGroupViewHolder) viewHolder;
        // Set before the presenter binds the row, so the holder already carries the current
        // callback during that bind.
        holder.onAction = onAction;
        menuPresenter.onBindModifierGroupViewAtPosition(position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_modifier_group, parent, false);
        return new ModifierGroupViewHolder(mContext, menuPresenter, view);
    }
}
