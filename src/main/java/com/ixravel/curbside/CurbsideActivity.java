/*
 * Lets the customer pick the car a curbside order is brought to, or add a new car by plate number,
 * maker and colour. setupViews wires the controls and builds the list adapter over customerCars,
 * preselecting the cached curbside car. It also preloads makers and colours and, for a signed-in
 * user, asks the presenter for the customer's cars. The presenter answers through the View
 * callbacks, which all call dismissDialogs first. They then keep customerCars,
 * adapter.selectedCarId and the confirm button's enabled state in step. chooseCar stores the
 * selected car in CacheUtil and leaves with RESULT_OK.
 */
package com.ixravel.curbside;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.curbside.adapter.CustomerCarAdapter;
import com.ixravel.curbside.adapter.CustomerCarClickListener;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.curbside.dialog.ColorListDialog;
import com.ixravel.curbside.dialog.DeleteCarDialog;
import com.ixravel.curbside.dialog.EditCarDialog;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Curbside pick-up: the customer's cars, to choose the one the order is brought to (kept in CacheUtil's
 * curbside car for the cart and the order type screen, which open this screen for a result), to add a new car
 * (plate number, maker, colour) and, in edit mode, to edit or delete a car.
 */
public class CurbsideActivity extends BaseActivity implements CurbsideContract.View, CustomerCarAdapter.CustomerCarListener {

    // No anonymous classes beyond the two dialog actions below: EditCarAction and DeleteCarAction are classes of their own.

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.action)
    public TextView action;
    @BindView(R.id.cars_recycler_view)
    public RecyclerView carsRecyclerView;
    @BindView(R.id.car_layout)
    public LinearLayout carLayout;
    @BindView(R.id.plate_number_label)
    public TextView plateNumberLabel;
    @BindView(R.id.plate_number_text)
    public EditText plateNumberText;
    @BindView(R.id.car_maker_label)
    public TextView carMakerLabel;
    @BindView(R.id.maker_color)
    public FrameLayout makerColor;
    @BindView(R.id.maker_image)
    public CircleImageView makerImage;
    @BindView(R.id.maker_other_text)
    public TextView makerOtherText;
    @BindView(R.id.car_color_label)
    public TextView carColorLabel;
    @BindView(R.id.car_color)
    public FrameLayout carColorContainer;
    @BindView(R.id.color_image_selected)
    public CircleImageView colorImageSelected;
    @BindView(R.id.add_car)
    public MaterialButton addCar;
    @BindView(R.id.footer)
    public LinearLayout footer;
    @BindView(R.id.confirm)
    public MaterialButton confirm;

    public CurbsideContract.Presenter presenter;
    public CustomerCarAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place, and every change is
     * followed by notifyDataSetChanged.
     */
    public List<CustomerCar> customerCars = new ArrayList<>();
    /**
     * While true, showCustomerCars keeps confirm disabled even when a car is selected.
     */
    public boolean isEditMode = false;

    // The new car being entered
    public String carColor;
    /**
     * carMakerId and carMakerName exclude each other. A listed maker sets the id and clears the
     * name, and a typed other maker sets the name and clears the id. Both null means no maker is
     * chosen.
     */
    public String carMakerId;
    public String carMakerName;

    public EditCarDialog editCarDialog;
    public DeleteCarDialog deleteCarDialog;
    /**
     * Holds the latest dialog instance so its own callbacks can dismiss it.
     */
    public CarMakerDialog carMakerDialog;
    public ColorListDialog colorListDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curbside);
        ButterKnife.bind(this);

        // The new presenter is not kept here. presenter.start() relies on the constructor having
        // passed it in through setPresenter.
        new CurbsidePresenter(this);
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing animation applies to this finish. chooseCar also
        // leaves through here and gets the same animation.
        overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
    }

    @Override
    public void setPresenter(CurbsideContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new BackClickListener(this));
        action.setOnClickListener(new EditModeClickListener(this));
        makerColor.setOnClickListener(new CarMakerClickListener(this));
        carColorContainer.setOnClickListener(new CarColorClickListener(this));
        addCar.setOnClickListener(new ConfirmClickListener(this));
        // Confirm calls chooseCar directly, while the add button goes through
        // ConfirmClickListener.
        confirm.setOnClickListener(v -> chooseCar());

        // The maker and colour previews start hidden and appear only once a choice is made in
        // their dialogs.
        makerImage.setVisibility(View.GONE);
        makerOtherText.setVisibility(View.GONE);
        colorImageSelected.setVisibility(View.GONE);

        adapter = new CustomerCarAdapter(this, customerCars, this);
        CustomerCar chosenCar = CacheUtil.getInstance().getCurbsideCar();
        if (chosenCar != null) {
            // The cached car's id preselects its row. showCustomerCars resets it to "" if that car
            // is not among the loaded cars.
            adapter.selectedCarId = chosenCar.id;
        }
        // Confirm stays off until showCustomerCars or successAdd finds a selected car.
        confirm.setEnabled(false);
        carsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        carsRecyclerView.setAdapter(adapter);

        // Preloads with false. The dialog openers ask again with true, after showing the loading
        // dialog, when the list is still null.
        presenter.getMakersList(false);
        presenter.getColorsList(false);

        // Guests get an empty list and no request. The loading dialog appears only when a request
        // is actually sent.
        if (AuthUtil.instance.isSignedIn()) {
            showLoadingDialog();
            presenter.getCustomerCars();
        }
    }

    @Override
    public void setupFonts() {
        title.setTypeface(FontHandler.instance.semiboldFont);
        action.setTypeface(FontHandler.instance.mediumFont);
        addCar.setTypeface(FontHandler.instance.semiboldFont);
        confirm.setTypeface(FontHandler.instance.semiboldFont);
    }

    @Override
    public void setupTranslations() {
        title.setText(CacheUtil.getInstance().getTranslations("choose_car", "CHOOSE CAR").toUpperCase());
        action.setText(CacheUtil.getInstance().getTranslations("edit", "EDIT").toUpperCase());
        plateNumberLabel.setText(CacheUtil.getInstance().getTranslations("plate_number_optional", "Plate Number (Optional)"));
        carMakerLabel.setText(CacheUtil.getInstance().getTranslations("maker", "Maker"));
        carColorLabel.setText(CacheUtil.getInstance().getTranslations("color", "Color"));
        addCar.setText(CacheUtil.getInstance().getTranslations("add_car", "ADD CAR").toUpperCase());
        confirm.setText(CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM").toUpperCase());
    }

    /** Keeps the selected car as the order's curbside car and goes back to the screen that asked for it. */
    public void chooseCar() {
        // Looks for the adapter's selected id. With no match, such as an empty selectedCarId,
        // nothing is stored and the screen stays open.
        for (CustomerCar car : customerCars) {
            if (car.id.equals(adapter.selectedCarId)) {
                CacheUtil.getInstance().setCurbsideCar(car);
                // The result is set before leaving so the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onCarClicked(CustomerCar car, int position) {
        // Click handling is delegated to CustomerCarClickListener with a null view.
        new CustomerCarClickListener(adapter, car, position).onClick(null);
    }

    public void showCarMakerDialog() {
        // Null means the makers have not arrived yet. They are requested again with true while the
        // loading dialog is up; otherwise the dialog opens at once.
        if (presenter.getCarMakers() == null) {
            showLoadingDialog();
            presenter.getMakersList(true);
        } else {
            showCarMakers(presenter.getCarMakers());
        }
    }

    public void showCarColorDialog() {
        // Same flow as the maker dialog, for colours.
        if (presenter.getCarColors() == null) {
            showLoadingDialog();
            presenter.getColorsList(true);
        } else {
            showCarColors(presenter.getCarColors());
        }
    }

    @Override
    public void showCarMakers(List<CarMaker> carMakers) {
        dismissDialogs();
        carMakerDialog = new CarMakerDialog();
        carMakerDialog.carMakers = carMakers;
        carMakerDialog.onAction = new CarMakerDialog.OnActionCarMaker() {
            @Override
            public void onAvail(CarMaker carMaker, String otherCarMakerName) {
                carMakerDialog.dismiss();
                // A null otherCarMakerName means a listed maker was picked; otherwise the typed
                // name stands in for the maker.
                if (otherCarMakerName == null) {
                    carMakerId = carMaker.id;
                    carMakerName = null;
                    makerImage.setVisibility(View.VISIBLE);
                    makerOtherText.setVisibility(View.GONE);

                    String uri = carMaker.attributes.imageUri;
                    // A missing, literal "null", empty or default-image URI (any letter case)
                    // falls back to one fixed default image.
                    if (uri == null || uri.equalsIgnoreCase("null") || uri.isEmpty() || uri.toLowerCase().contains("default-image.png"))
                        uri = "https://cdn.storefront.example/system/default-image.png";
                    Glide.with(CurbsideActivity.this).load(uri).into(makerImage);
                } else {
                    carMakerId = null;
                    carMakerName = otherCarMakerName;
                    makerImage.setVisibility(View.GONE);
                    makerOtherText.setVisibility(View.VISIBLE);
                    makerOtherText.setText(otherCarMakerName);
                }
            }

            @Override
            public void onClose() {
                carMakerDialog.dismiss();
            }
        };
        carMakerDialog.setCancelable(true);
        carMakerDialog.show(getSupportFragmentManager(), CarMakerDialog.class.toString());
    }

    @Override
    public void showCarColors(List<String> colors) {
        dismissDialogs();
        colorListDialog = new ColorListDialog();
        colorListDialog.colors = colors;
        colorListDialog.onAction = new ColorListDialog.OnAction() {
            @Override
            public void onAvail(String color) {
                colorListDialog.dismiss();
                carColor = color;
                colorImageSelected.setVisibility(View.VISIBLE);
                // Strips every '#' and adds exactly one, so "FF0000" and "#FF0000" both become
                // "#FF0000".
                colorImageSelected.setImageDrawable(AppUtil.getColorDrawable("#" + color.replace("#", "")));
            }

            @Override
            public void onClose() {
                colorListDialog.dismiss();
            }
        };
        colorListDialog.setCancelable(true);
        colorListDialog.show(getSupportFragmentManager(), ColorListDialog.class.toString());
    }

    @Override
    public void showCustomerCars(List<CustomerCar> cars) {
        dismissDialogs();
        // Refilled in place because the adapter holds this list. A null result leaves it empty.
        customerCars.clear();
        if (cars != null) {
            customerCars.addAll(cars);
        }
        boolean selected = false;
        for (CustomerCar car : customerCars) {
            // Becomes true if any loaded car has the selected id. Example: a cached car deleted
            // elsewhere leaves it false, and the selection is reset to "".
            selected = selected || car.id.equals(adapter.selectedCarId);
        }
        if (!selected) {
            adapter.selectedCarId = "";
        }
        // Confirm needs a valid selection and must be outside edit mode.
        confirm.setEnabled(selected && !isEditMode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void successAdd(CustomerCar car) {
        dismissDialogs();
        // The new car is appended and selected at once, so confirm is enabled without another tap.
        customerCars.add(car);
        adapter.selectedCarId = car.id;
        confirm.setEnabled(true);
        adapter.notifyDataSetChanged();

        // The form is emptied for the next car
        plateNumberText.setText("");
        // Null again means no colour or maker chosen for the next car.
        carColor = null;
        carMakerId = null;
        carMakerName = null;
        makerImage.setVisibility(View.GONE);
        makerOtherText.setVisibility(View.GONE);
        colorImageSelected.setVisibility(View.GONE);
    }

    @Override
    public void successEdit(CustomerCar car, int position) {
        dismissDialogs();
        // The car is replaced at position, not found by id, so position must still index the
        // edited car.
        customerCars.set(position, car);
        CustomerCar chosenCar = CacheUtil.getInstance().getCurbsideCar();
        // If the edited car is the order's chosen car, the cached copy is replaced so it does not
        // keep the old details.
        if (chosenCar != null && chosenCar.id.equals(car.id)) {
            CacheUtil.getInstance().setCurbsideCar(car);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void successDelete(int position) {
        dismissDialogs();
        // remove(int) returns the removed car, whose id is then compared with the selection and
        // with the cached choice.
        CustomerCar car = customerCars.remove(position);
        if (car.id.equals(adapter.selectedCarId)) {
            adapter.selectedCarId = "";
            confirm.setEnabled(false);
        }
        CustomerCar chosenCar = CacheUtil.getInstance().getCurbsideCar();
        // A deleted car can no longer be the order's curbside car, so the cached choice is
        // cleared.
        if (chosenCar != null && chosenCar.id.equals(car.id)) {
            CacheUtil.getInstance().setCurbsideCar(null);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        dismissDialogs();
        // The alert gets an empty title and the presenter's message as its body.
        showAlertDialog("", error);
    }
}
