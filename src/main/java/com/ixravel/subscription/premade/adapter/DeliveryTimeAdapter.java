/*
 * Lists delivery time slots in a RecyclerView and tracks one selected slot by its position.
 * Available slots show in the theme colour with a green dot and can be tapped. Unavailable slots
 * show in silver with a red dot and ignore taps. A tap stores the position and redraws every row,
 * so the check mark moves to the tapped slot.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.ixravel.subscription.premade.models.DeliveryTime;
import com.ixravel.views.DynamicTheme;

import java.util.List;

public class DeliveryTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DeliveryTime> menus;
    public DeliveryTimeAdapter.DeliveryTimeListener listener;
    public Context context;

    /**
     * -1 means nothing is selected, because real positions start at 0.
     */
    public int selectedTime = -1;


    public DeliveryTimeAdapter(Context context, List<DeliveryTime> data, DeliveryTimeAdapter.DeliveryTimeListener listener) {
        this.menus = data;
        this.context = context;
        this.listener = listener;
    }

    public interface DeliveryTimeListener {

    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        DeliveryTimeAdapter.ViewHolderData holderData = (DeliveryTimeAdapter.ViewHolderData) holder;

        final DeliveryTime deliveryTime = menus.get(position);
        holderData.time.setText(deliveryTime.time);

        if (deliveryTime.isAvailable) {
            String purpleColor = DynamicTheme.getStringColor(context);
            holderData.time.setTextColor(Color.parseColor(purpleColor));
            holderData.indicatorImage.setImageResource(R.drawable.ic_ellipse_green);

            // For example, tapping row 3 sets selectedTime to 3, and the full refresh rebinds
            // every row, clearing the old check and drawing the new one.
            holderData.timeMain.setOnClickListener(v -> {
                        selectedTime = position;
                        notifyDataSetChanged();
                    }
            );
        } else {
            holderData.time.setTextColor(context.getResources().getColor(R.color.silver));
            holderData.indicatorImage.setImageResource(R.drawable.ic_ellipse_red);

            // Clearing the listener stops a recycled holder that last showed an available slot
            // from keeping that slot's tap handler.
            holderData.timeMain.setOnClickListener(null);
        }

        // Both branches set the icon so a recycled row never carries over another row's check
        // mark.
        if (selectedTime == position) {
            holderData.checkImage.setImageResource(R.drawable.ic_picked_payment_type_svg);
        } else {
            holderData.checkImage.setImageResource(R.drawable.ic_rectangle_47);
        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The row is inflated without attaching it, leaving that to RecyclerView.
        return new DeliveryTimeAdapter.ViewHolderData(inflater.inflate(R.layout.item_time_delivery, parent, false));
    }


    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.time_main)
        public MaterialCardView timeMain;

        @BindView(R.id.check_image)
        public ImageView checkImage;

        @BindView(R.id.time)
        public AppCompatTextView time;

        @BindView(R.id.indicator_image)
        public ImageView indicatorImage;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields from the row's layout.
            ButterKnife.bind(this, itemView);

        }

    }
}
