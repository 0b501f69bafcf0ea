/*
 * Lists a customer's saved cars in one of two modes, chosen by isEditMode. Each row shows a title,
 * a color swatch and the maker, as a Glide-loaded logo or as plain name text. A tap on the row
 * goes to CustomerCarListener. In edit mode, edit and delete controls open dialogs on the hosting
 * CurbsideActivity. Otherwise, the row whose id equals selectedCarId is outlined and marked.
 * Changes to isEditMode, selectedCarId or cars appear only after the rows are rebound.
 */
package com.ixravel.curbside.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.curbside.CurbsideActivity;
import com.ixravel.curbside.EditCarAction;
import com.ixravel.curbside.DeleteCarAction;
import com.ixravel.curbside.dialog.DeleteCarDialog;
import com.ixravel.curbside.dialog.EditCarDialog;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.util.CacheUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CustomerCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CustomerCar> cars;
    public Context context;
    public CustomerCarListener listener;

    /**
     * Read only in onBindViewHolder. Toggling it without notifying the adapter leaves the visible
     * rows in the old mode.
     */
    public boolean isEditMode;

    /**
     * Compared with each car's id in non-edit mode to choose the outlined row.
     */
    public String selectedCarId = "";

    /**
     * In edit mode the listener is cast to CurbsideActivity, so edit and delete work only when the
     * listener is that activity.
     */
    public CustomerCarAdapter(Context context, List<CustomerCar> cars, CustomerCarListener listener) {
        this.cars = cars;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cars, parent, false);
        ViewHolderData viewHolderData = new ViewHolderData(v);
        return viewHolderData;
    }


    @Override
    public int getItemCount() {
        return this.cars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderData holderData = (ViewHolderData) holder;
        CustomerCar car = cars.get(position);

        // Both labels are refilled from the translation cache on every bind.
        holderData.carColorLabel.setText(CacheUtil.getInstance().getTranslations("color","Color"));
        holderData.itemCarMakerLabel.setText(CacheUtil.getInstance().getTranslations("maker","Maker"));

        String title = "";

        // The plate number is used when it is present. For example, a plate of "" with maker name
        // "X" gives the title "X".
        if (car.attributes.plateNumber != null && !car.attributes.plateNumber.isEmpty())
            title = car.attributes.plateNumber;
        else
            title = car.attributes.carMakerName;

        // load maker image
        String makerId = car.attributes.carMakerId;
        // A car without a maker id shows its maker name as text in place of the logo. Both
        // branches set the visibility of both views, so recycled rows do not keep the other state.
        if (makerId == null || makerId.isEmpty()) {
            holderData.makerImage.setVisibility(View.GONE);
            holderData.makerOtherText.setVisibility(View.VISIBLE);
            holderData.makerOtherText.setText(car.attributes.carMakerName);

        } else {
            holderData.makerImage.setVisibility(View.VISIBLE);
            holderData.makerOtherText.setVisibility(View.GONE);
            String imageUrl2 = car.attributes.carMakerImageUri;

            // Uses the same fallback as the maker list: null, "null" in any case, empty, or
            // already the default image all map to the default URL.
            if (imageUrl2 == null || imageUrl2.equalsIgnoreCase("null") || imageUrl2.isEmpty() || imageUrl2.toLowerCase().contains("default-image.png"))
                imageUrl2 = "https://cdn.storefront.example/system/default-image.png";

            RequestBuilder<Drawable> requestBuilder2 =
                    Glide.with(context)
                            .asDrawable()
                            .load(imageUrl2);
            // Decodes at 80 by 80 with full disk caching and center-inside scaling. Memory caching
            // stays at Glide's default.
            requestBuilder2.apply(new RequestOptions().override(80, 80))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.centerInsideTransform())
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still updates makerImage itself.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            return false;
                        }
                    }).into(holderData.makerImage);


        }

        //set header data
        holderData.colorImage.setImageDrawable(AppUtil.getColorDrawable("#" + car.attributes.color.replace("#", "")));


        holderData.itemCarName.setText(title);


        //main layout click
        holderData.mainConstraint.setOnClickListener(v -> {
            // Fires in both modes, with the car and position from this bind.
            listener.onCarClicked(car, position);
        });

        // Edit mode removes the outline, hides the selection mark and shows the edit and delete
        // controls.
        if (isEditMode) {
            holderData.mainLayout.setStrokeWidth(0);
            holderData.editableLayout.setVisibility(View.VISIBLE);
            holderData.itemCarSelected.setVisibility(View.GONE);

            // A new handler is made on every bind, so it refers to this row's car and position.
            holderData.editVehicleConstraint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the listener is always the curbside screen, which opens the edit dialog
                    CurbsideActivity activity = (CurbsideActivity) listener;
                    // The colors and makers are taken from the activity's presenter when the
                    // control is tapped, not when the row is bound.
                    List<String> carColors = activity.presenter.getCarColors();
                    List<CarMaker> carMakers = activity.presenter.getCarMakers();
                    EditCarAction onAction = new EditCarAction(activity, car, position);
                    EditCarDialog dialog = new EditCarDialog();
                    dialog.onAction = onAction;
                    dialog.colors = carColors;
                    dialog.makers = carMakers;
                    dialog.customerCar = car;
                    // The dialog is stored on the activity before show, so the activity holds the
                    // instance that is on screen. The tag is the class's toString value.
                    activity.editCarDialog = dialog;
                    dialog.setCancelable(true);
                    activity.editCarDialog.show(activity.getSupportFragmentManager(), EditCarDialog.class.toString());
                }
            });
            holderData.deleteVehicleConstraint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the listener is not a CurbsideActivity, this cast throws
                    // ClassCastException.
                    CurbsideActivity activity = (CurbsideActivity) listener;
                    // DeleteCarAction receives the activity, the car and the position; the dialog
                    // itself receives only the action.
                    DeleteCarAction onAction = new DeleteCarAction(activity, car, position);
                    DeleteCarDialog dialog = new DeleteCarDialog();
                    dialog.onAction = onAction;
                    activity.deleteCarDialog = dialog;
                    dialog.setCancelable(true);
                    activity.deleteCarDialog.show(activity.getSupportFragmentManager(), DeleteCarDialog.class.toString());
                }
            });

        } else {
            // car.id must not be null, because equals is called on it. Only the matching row gets
            // stroke width 2 and the language_selected drawable. Every other row is reset to
            // stroke 0 and ic_rectangle_47, so a recycled row loses an old selection.
            if (car.id.equals(selectedCarId)) {
                holderData.mainLayout.setStrokeWidth(2);
                holderData.itemCarSelected.setImageResource(R.drawable.language_selected);
            } else {
                holderData.itemCarSelected.setImageResource(R.drawable.ic_rectangle_47);
                holderData.mainLayout.setStrokeWidth(0);
            }


            // Shows the mark again and hides the edit controls, which undoes edit mode on a
            // recycled row.
            holderData.itemCarSelected.setVisibility(View.VISIBLE);
            holderData.editableLayout.setVisibility(View.GONE);
        }

    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.item_car_selected)
        public ImageView itemCarSelected;

        @BindView(R.id.item_car_name)
        public TextView itemCarName;

        @BindView(R.id.main_layout)
        public MaterialCardView mainLayout;

        @BindView(R.id.main_constraint)
        public ConstraintLayout mainConstraint;

        @BindView(R.id.car_color_label)
        public TextView carColorLabel;

        @BindView(R.id.item_car_maker_label)
        public TextView itemCarMakerLabel;

        @BindView(R.id.color_image)
        public CircleImageView colorImage;

        @BindView(R.id.maker_image)
        public CircleImageView makerImage;

        @BindView(R.id.maker_other_text)
        public TextView makerOtherText;

        @BindView(R.id.editable_layout)
        public LinearLayout editableLayout;

        @BindView(R.id.edit_vehicle_constraint)
        public ConstraintLayout editVehicleConstraint;

        @BindView(R.id.delete_vehicle_constraint)
        public ConstraintLayout deleteVehicleConstraint;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped car and its position at bind time, in either mode.
     */
    public interface CustomerCarListener {
        void onCarClicked(CustomerCar car, int position);
    }

}
