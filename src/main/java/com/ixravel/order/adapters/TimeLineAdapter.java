/*
 * Lists order timeline entries in a RecyclerView; the presenter supplies the count and binds each
 * row, while the view type of a row comes from the timeline library based on where the row sits in
 * the list.
 */
package com.ixravel.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.karazalbun.android.R;
import com.ixravel.order.OrderContract;
import com.ixravel.order.viewholders.TimeLineViewHolder;

public class TimeLineAdapter extends RecyclerView.Adapter {

    public Context context;
    public OrderContract.Presenter orderPresenter;

    public TimeLineAdapter(Context context, OrderContract.Presenter orderPresenter) {
        this.context = context;
        this.orderPresenter = orderPresenter;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and total count, e.g. with 3 items positions 0 and 2
        // are the two ends and 1 the middle, so rows can change type when the count changes.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The computed view type is passed into the holder so it can set up that row's timeline
        // for its type.
        return new TimeLineViewHolder(context, orderPresenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimeLineViewHolder timeLineViewHolder = (TimeLineViewHolder) viewHolder;
        orderPresenter.onBindTimeLineViewAtPosition(position, timeLineViewHolder);
    }

    @Override
    public int getItemCount() {
        return orderPresenter.getTimeLineCount();
    }

}
