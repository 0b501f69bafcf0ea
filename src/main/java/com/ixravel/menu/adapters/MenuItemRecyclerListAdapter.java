/*
 * Builds a two-row list for one menu item on a pull-to-zoom RecyclerView. The image holder also
 * receives that RecyclerView, while the details holder does not. Counting and binding come from
 * RecyclerListAdapter, which hands each holder the entry at its position.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.menu.viewholders.MenuItemImageViewHolder;

/**
 * The menu item screen's list: the item's image (the zooming header of the list), then its details.
 */
public class MenuItemRecyclerListAdapter extends RecyclerListAdapter<Object> {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_DETAILS = 1;

    public Context mContext;
    public final PullZoomRecyclerView recyclerView;
    public final MenuContract.Presenter menuPresenter;

    public MenuItemRecyclerListAdapter(Context context, PullZoomRecyclerView recyclerView, MenuContract.Presenter menuPresenter) {
        mContext = context;
        this.recyclerView = recyclerView;
        this.menuPresenter = menuPresenter;

        // Both entries hold the presenter's menu item as read here, giving an item count of 2. If
        // the presenter later points to another item object, these entries still hold the old one.
        items.add(menuPresenter.getMenuItem());
        items.add(menuPresenter.getMenuItem());
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 maps to the details type, so with two entries position 1 is
        // the details row.
        return position == 0 ? TYPE_IMAGE : TYPE_DETAILS;
    }

    @Override
    public RecyclerListAdapter.ViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_IMAGE) {
            return new MenuItemImageViewHolder(inflater.inflate(R.layout.item_menu_item_image, parent, false), mContext, recyclerView, menuPresenter);
        }
        return new MenuItemDetailsViewHolder(inflater.inflate(R.layout.item_menu_item_details, parent, false), mContext, menuPresenter);
    }
}
