/*
 * Lists filter options as rows, each with a name and a checkbox icon that reflects the option's
 * selected flag. Rows are inflated from item_filter_option and bound by position from the menus
 * list. A tap on a row flips the flag in the dialog's own filter list and asks the dialog's
 * adapter to redraw that row, so the icon changes when the row is bound again.
 */
package com.ixravel.subscription.subhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.subscription.subhome.StubFilterModel;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

import java.util.List;

public class FilterOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * At run time this must be a FilterOptionsDialogFragment, because the row click handler casts
     * it to that type.
     */
    public FilterOptionsListener listener;
    public List<StubFilterModel> menus;

    public FilterOptionsAdapter(Context context, List<StubFilterModel> menus, FilterOptionsListener listener) {
        this.menus = menus;
        this.listener = listener;
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_check)
        public ImageButton checkBox;
        @BindView(R.id.filter_name)
        public AppCompatTextView filterName;
        @BindView(R.id.item_container)
        public ConstraintLayout containerItem;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface FilterOptionsListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_option, parent, false);

        return new ViewHolderData((view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolderData holderData = (ViewHolderData) holder;

        StubFilterModel item = menus.get(position);

        holderData.filterName.setText(item.name);

        if(item.selected){
            holderData.checkBox.setImageResource(R.drawable.ic_checked_checkbox);
        }else {
            holderData.checkBox.setImageResource(R.drawable.ic_unchecked_checkbox_svg);
        }

        // Toggle the filter's selection in the dialog and refresh this row
        holderData.containerItem.setOnClickListener(view -> {
            FilterOptionsDialogFragment listener2 = (FilterOptionsDialogFragment) listener;
            // The current state is read from this adapter's menus entry but written to the
            // dialog's filters at the same position, so the toggle works only when both lists hold
            // the same objects in the same order. For example, tapping row 2 while it is
            // unselected sets filters[2].selected to true and rebinds row 2 with the checked icon.
            if (item.selected) {
                listener2.filters.get(position).selected = false;
            } else {
                listener2.filters.get(position).selected = true;
            }
            listener2.adapter.notifyItemChanged(position);
        });


    }

    @Override
    public int getItemCount() {
        return menus.size();
    }
}
