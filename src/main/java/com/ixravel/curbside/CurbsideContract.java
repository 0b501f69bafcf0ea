/*
 * Pairs the curbside screen with its presenter. The presenter loads car makers, colours and the
 * customer's cars and adds, edits or deletes a car, and the view shows the lists, errors and the
 * result of each change.
 */
package com.ixravel.curbside;

import com.google.gson.JsonObject;
import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import java.util.List;

public interface CurbsideContract {

    interface View extends BaseView<Presenter> {

        void showError(String error);

        void showCarMakers(List<CarMaker> carMakers);

        void showCarColors(List<String> colors);

        void showCustomerCars(List<CustomerCar> customerCars);

        void successAdd(CustomerCar car);

        void successEdit(CustomerCar car, int position);

        void successDelete(int position);
    }

    interface Presenter extends BasePresenter {

        List<CarMaker> getCarMakers();

        List<String> getCarColors();

        void addNewCar(JsonObject jsonObject);

        /**
         * editNewCar and deleteCar take a list position next to the car id, the same kind of
         * position that successEdit and successDelete hand back to the view.
         */
        void editNewCar(String carId, JsonObject jsonObject, int position);

        void deleteCar(String carId, int position);

        void getMakersList(boolean logo);

        void getColorsList(boolean addNewCar);

        void getCustomerCars();
    }
}
