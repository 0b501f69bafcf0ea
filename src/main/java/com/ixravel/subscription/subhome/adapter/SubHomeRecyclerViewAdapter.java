/*
 * Shows the subscription list: one row per Integer in items, each built from item_sub_home as a
 * SubHomeViewHolder. Every holder gets the context and the shared presenter, so row taps reach the
 * presenter's view, and binding passes only the row's Integer to setSubItem.
 */
package com.ixravel.subscription.subhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.subscription.subhome.SubHomePresenter;
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;

import java.util.LinkedList;

public class SubHomeRecyclerViewAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Stores the caller's list reference, so both the row count and the bound values follow that
     * list.
     */
    public LinkedList<Integer> items;
    public final SubHomePresenter menuPresenter;

    public SubHomeRecyclerViewAdapter(Context context, SubHomePresenter menuPresenter, LinkedList<Integer> items) {
        this.mContext = context;
        this.menuPresenter = menuPresenter;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns SubHomeViewHolder instances.
        SubHomeViewHolder itemViewHolder = (SubHomeViewHolder) holder;

        if(items.size() != 0){
            itemViewHolder.setSubItem(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SubHomeViewHolder(mContext,menuPresenter,LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_home, parent, false));
    }
}
