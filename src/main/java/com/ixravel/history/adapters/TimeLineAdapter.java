/*
 * Shows the status timeline of an order, one row per entry, with the count and each row's content
 * supplied by the presenter. Each row's view type records where the row sits on the line, and that
 * type is fixed into the holder when the holder is created.
 */
package com.ixravel.history.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.karazalbun.android.R;
import com.ixravel.history.OrdersContract;
import com.ixravel.history.viewholders.TimeLineViewHolder;

public class TimeLineAdapter extends RecyclerView.Adapter{

    public Context context;
    public OrdersContract.Presenter ordersPresenter;

    public TimeLineAdapter(Context context, OrdersContract.Presenter ordersPresenter) {
        this.context = context;
        this.ordersPresenter = ordersPresenter;
    }

    @Override
    public int getItemCount() {
        return ordersPresenter.getTimeLineCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimeLineViewHolder holder = (TimeLineViewHolder) viewHolder;
        ordersPresenter.onBindTimeLineViewAtPosition(position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        // viewType is passed on so the holder shapes its line once. RecyclerView only reuses a
        // holder for a position with the same type, so the shape stays right after recycling.
        return new TimeLineViewHolder(context, ordersPresenter,view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries, position 0 gets the start type, 1 the middle type and 2 the end
        // type; a single entry gets a type of its own.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }
}
