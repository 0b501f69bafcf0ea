/*
 * Binds a menu item's ingredient list without holding any data: the count is asked of the
 * presenter on every call, and the presenter fills each row. The adapter's onCheckedChanged
 * callback is copied into every holder at bind time, which is where the ingredient click listeners
 * read it.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.IngredientViewHolder;

public class IngredientsRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final MenuContract.Presenter menuPresenter;
    /**
     * Set this before rows are bound. Holders bound while it is null keep null, and their
     * ingredient click listeners then do nothing until the row is rebound.
     */
    public IngredientViewHolder.OnCheckedChanged onCheckedChanged;

    public IngredientsRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter) {
        mContext = context;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public int getItemCount() {
        return menuPresenter.getIngredientsCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IngredientViewHolder holder = (IngredientViewHolder) viewHolder;
        // Overwrites whatever callback a recycled holder carried from an earlier bind.
        holder.onCheckedChanged = onCheckedChanged;
        menuPresenter.onBindIngredientViewAtPosition(position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ingredient, parent, false);
        return new IngredientViewHolder(mContext, menuPresenter, view);
    }
}
