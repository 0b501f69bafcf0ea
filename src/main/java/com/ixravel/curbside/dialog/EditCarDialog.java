/*
 * Shows a form for editing a customer's car (plate number, color and maker), prefilled from
 * customerCar. The color and maker buttons open child dialogs whose callbacks write straight into
 * customerCar.attributes and refresh the preview views. Apply turns those attributes into a JSON
 * body and passes it to the activity's presenter through the EditCarAction callback. Cancel,
 * back-press and dismiss all end in onClose. Before the view is created, the caller must set
 * onAction (to an EditCarAction, because every handler casts it), customerCar, colors and makers.
 */
package com.ixravel.curbside.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.curbside.EditCarAction;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCarAttributes;
import com.ixravel.util.CacheUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

public class EditCarDialog extends DialogFragment {

    public CarMakerDialog carMakerDialog;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.plate_number_label)
    public TextView plateNumberLabel;
    @BindView(R.id.plate_number_text)
    public EditText plateNumberText;
    @BindView(R.id.car_color_label)
    public TextView carColorLabel;
    @BindView(R.id.car_color_constraint)
    public FloatingActionButton carColorConstraint;
    @BindView(R.id.color_image_selected)
    public CircleImageView colorImageSelected;
    @BindView(R.id.maker_color_constraint)
    public FloatingActionButton makerColorConstraint;
    @BindView(R.id.car_maker_label)
    public TextView carMakerLabel;
    @BindView(R.id.maker_image)
    public CircleImageView makerImage;
    @BindView(R.id.maker_other_text)
    public TextView makerOtherText;
    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.apply_changes)
    public TextView applyChanges;


    public EditCarDialog() {
    // Empty constructor required for DialogFragment
    }

    /**
     * Declares no methods, so handlers cast the field to EditCarAction to reach onClose, activity,
     * car and position; any other implementation makes those casts throw.
     */
    public interface OnAction {}

    public OnAction onAction;
    /**
     * Edited in place: picks from the child dialogs change it at once, so the changes stay in this
     * object even if the user cancels.
     */
    public CustomerCar customerCar;
    /**
     * Passed unchanged to each new ColorListDialog.
     */
    public List<String> colors;
    /**
     * Passed unchanged to each new CarMakerDialog.
     */
    public List<CarMaker> makers;
    /**
     * Holds the child that is currently open so its callbacks can dismiss it.
     */
    public ColorListDialog colorListDialog;

    /**
     * Android dismisses a cancelled dialog right after cancelling it, so onClose runs here and
     * again in onDismiss; onClose must cope with being called twice.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        ((EditCarAction)onAction).onClose();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content is set, which is why
        // this runs at the top of onCreateView.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_edit_car, container, false);
        // Assigns the @BindView fields through EditCarDialog_ViewBinding; every field is null
        // before this line.
        ButterKnife.bind(this , rootView);

        // Each label comes from the translation cache, and the second argument is the text used
        // when no translation exists for the key.
        title.setText(CacheUtil.getInstance().getTranslations("edit_vehicle", "Edit Vehicle"));
        plateNumberLabel.setText(CacheUtil.getInstance().getTranslations("plate_number_optional", "Plate Number (Optional)"));
        carMakerLabel.setText(CacheUtil.getInstance().getTranslations("maker", "Maker"));
        carColorLabel.setText(CacheUtil.getInstance().getTranslations("color", "Color"));
        cancel.setText(CacheUtil.getInstance().getTranslations("cancel", "CANCEL").toUpperCase());
        applyChanges.setText(CacheUtil.getInstance().getTranslations("apply_changes", "APPLY CHANGES").toUpperCase());

        // Fills the field only for a stored, non-empty plate; otherwise it stays empty.
        if (customerCar.attributes.plateNumber != null && !customerCar.attributes.plateNumber.isEmpty()) {
            plateNumberText.setText(customerCar.attributes.plateNumber);
        }

        // A non-empty maker id means a listed maker, shown as an image; otherwise the maker is a
        // free-text name shown in makerOtherText.
        if (customerCar.attributes.carMakerId != null && !customerCar.attributes.carMakerId.isEmpty()) {
            makerImage.setVisibility(View.VISIBLE);
            makerOtherText.setVisibility(View.GONE);

            String uri = customerCar.attributes.carMakerImageUri;
            // Falls back to the default image URL when the URI is null, the literal string "null",
            // empty, or already points at a default-image.png.
            if (uri == null || uri.equalsIgnoreCase("null") || uri.isEmpty() || uri.toLowerCase().contains("default-image.png"))
                uri = "https://cdn.vendor.example/system/default-image.png";

            // Loads the maker logo at 80x80, fitted with centerInside, and caches it both in
            // memory and on disk.
            Glide.with(this)
                    .asDrawable()
                    .load(uri)
                    .apply(
                            new RequestOptions()
                                    // Resize to 80x80
                                    .override(80, 80)
                                    // Cache in memory and on disk
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .apply(RequestOptions.centerInsideTransform())
                    .listener(new RequestListener<Drawable>() {
                                  // Returning false lets Glide carry on with its normal failure
                                  // handling for the target.
                                  @Override
                                  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                      return false;
                                  }

                                  // Returning false lets Glide set the drawable on makerImage
                                  // itself.
                                  @Override
                                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                      return false;
                                  }
                              }
                    )
                    .into(makerImage);
        } else {
            makerImage.setVisibility(View.GONE);
            makerOtherText.setVisibility(View.VISIBLE);
            makerOtherText.setText(customerCar.attributes.carMakerName);
        }

        // Strips any '#' and then adds one, so "ff0000" and "#ff0000" both become "#ff0000";
        // attributes.color must not be null here.
        colorImageSelected.setImageDrawable(AppUtil.getColorDrawable("#" + customerCar.attributes.color.replace("#", "")));

        carColorConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new picker that gets the current color list.
                colorListDialog = new ColorListDialog();
                colorListDialog.colors = colors;
                colorListDialog.onAction = new ColorListDialog.OnAction() {
                    @Override
                    public void onAvail(String color) {
                        colorListDialog.dismiss();
                        // Only the stored attribute changes here; nothing goes to the server until
                        // Apply.
                        customerCar.attributes.color = color;

                        colorImageSelected.setVisibility(View.VISIBLE);
                        colorImageSelected.setImageDrawable(AppUtil.getColorDrawable("#" + color.replace("#", "")));
                    }

                    @Override
                    public void onClose() {
                        colorListDialog.dismiss();
                    }
                };
                colorListDialog.setCancelable(true);
                // Uses the child fragment manager so the picker is tied to this dialog's
                // lifecycle.
                colorListDialog.show(getChildFragmentManager(), ColorListDialog.class.toString());
            }
        });

        makerColorConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new maker picker, and the callback below replaces
                // carMakerDialog's onAction.
                carMakerDialog = new CarMakerDialog();
                carMakerDialog.carMakers = makers;
                carMakerDialog.onAction = new CarMakerDialog.OnActionCarMaker() {
                    @Override
                    public void onAvail(CarMaker carMaker, String otherCarMakerName) {
                        carMakerDialog.dismiss();
                        // A null name means a listed maker was picked. A non-null name is typed
                        // text, passed with a null CarMaker (see CarMakerConfirmListener).
                        if (otherCarMakerName == null) {
                            String uri = carMaker.attributes.imageUri;
                            makerImage.setVisibility(View.VISIBLE);
                            makerOtherText.setVisibility(View.GONE);

                            if (uri == null || uri.equalsIgnoreCase("null") || uri.isEmpty() || uri.toLowerCase().contains("default-image.png"))
                                uri = "https://cdn.vendor.example/system/default-image.png";

                            Glide.with(EditCarDialog.this)
                                    .asDrawable()
                                    .load(uri)
                                    .apply(
                                            new RequestOptions()
                                                    // Resize to 80x80
                                                    .override(80, 80)
                                                    // Cache in memory and on disk
                                                    .skipMemoryCache(false)
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    )
                                    .apply(RequestOptions.centerInsideTransform())
                                    .listener(new RequestListener<Drawable>() {
                                                  @Override
                                                  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                      return false;
                                                  }

                                                  @Override
                                                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                      return false;
                                                  }
                                              }
                                    )
                                    .into(makerImage);

                            // Sets carMakerId and clears carMakerName so that only one of them is
                            // non-null; Apply depends on this when it chooses which key to send.
                            customerCar.attributes.carMakerId = carMaker.id;
                            customerCar.attributes.carMakerName = null;
                        } else {
                            makerImage.setVisibility(View.GONE);
                            makerOtherText.setVisibility(View.VISIBLE);

                            // The reverse case: clears the id so Apply sends car-maker-name
                            // instead.
                            customerCar.attributes.carMakerId = null;
                            customerCar.attributes.carMakerName = otherCarMakerName;
                            makerOtherText.setText(otherCarMakerName);
                        }
                    }
                    @Override
                    public void onClose() {
                        carMakerDialog.dismiss();
                    }
                };
                carMakerDialog.setCancelable(true);
                carMakerDialog.show(getChildFragmentManager(), CarMakerDialog.class.toString());
            }
        });

        // Only reports the close; dismissing this dialog is left to the EditCarAction.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditCarAction) onAction).onClose();
            }
        });

        applyChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only plate is stored as null so the key is left out of the
                // body; any other input is stored untrimmed.
                if (plateNumberText.getText().toString().trim().isEmpty())
                    customerCar.attributes.plateNumber = null;
                else
                    customerCar.attributes.plateNumber = plateNumberText.getText().toString();

                EditCarAction action = (EditCarAction) onAction;
                // Closes the edit dialog and shows the loading dialog before the request goes to
                // the presenter.
                action.activity.editCarDialog.dismiss();
                action.activity.showLoadingDialog();
                BaseActivity.hideKeyboard(action.activity);

                // Build the request body for the edited car
                JsonObject object = new JsonObject();
                object.addProperty("color", customerCar.attributes.color);
                CustomerCarAttributes attributes = customerCar.attributes;
                if (attributes.carMakerId != null) {
                    // The stored id is a string and is sent as a JSON number, so a non-numeric id
                    // throws NumberFormatException. Example: color "#ff0000", id "12", blank plate
                    // gives {"color":"#ff0000","car-maker-id":12}.
                    object.addProperty("car-maker-id", Integer.valueOf(Integer.parseInt(attributes.carMakerId)));
                } else if (attributes.carMakerName != null) {
                    object.addProperty("car-maker-name", attributes.carMakerName);
                }
                if (customerCar.attributes.plateNumber != null) {
                    object.addProperty("plate-number", customerCar.attributes.plateNumber);
                }
                // The car id and list position come from the callback object, not from
                // customerCar.
                action.activity.presenter.editNewCar(action.car.id, object, action.position);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs after every dismiss, including the one from Apply and the one that follows a cancel.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ((EditCarAction)onAction).onClose();
    }

    /**
     * The window exists only after the dialog is created, so its size and flags are set here
     * rather than in onCreateView.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Full width and content height; the transparent background lets the layout's own
            // shape show.
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Pans the window instead of resizing it when the keyboard opens over the plate field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // set transparent status bar
            TypedValue typedValue = new TypedValue();
            // setStatusBarColor has an effect only while this flag is set.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A new TypedValue's data is 0, so the status bar color is 0, which is fully
            // transparent.
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }
}
