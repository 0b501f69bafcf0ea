/*
 * Presenter for the first pre-made step, supplying the step's view with three lists. Addresses
 * come from the customer API when someone is signed in, and otherwise arrive as an empty list.
 * Delivery slots and meal items are built in memory and passed straight to the view. The
 * constructor links presenter and view both ways, and start() then asks the view to prepare its
 * layout, fonts and texts.
 */
package com.ixravel.subscription.premade;

import com.mukesh.AppUtil;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.models.DeliveryTime;
import com.ixravel.subscription.premade.models.StubPreMadeModel;
import com.ixravel.util.AuthUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreMadeStep1Presenter implements PreMadeStep1Contract.Presenter {


    public PreMadeStep1Contract.View view;


    public PreMadeStep1Presenter(BaseView view) {
        // The cast throws ClassCastException if the given view does not implement
        // PreMadeStep1Contract.View.
        this.view = (PreMadeStep1Contract.View) view;
        // Registers this presenter on the view, so simply constructing the presenter finishes the
        // two-way wiring.
        this.view.setPresenter(this);
    }

    @Override
    public void getAddresses() {
        // Created before the sign-in check so every path hands the view a list, even an empty one;
        // the callbacks below add to this same list.
        List<Address> addresses = new ArrayList<>();
        if (AuthUtil.instance.isSignedIn()) {
            new CustomersApiCall().getCustomerAddresses(AuthUtil.instance.getCustomer().getId(), "1", new ApiRequestListener() {
                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                    // A failed request shows the list unchanged, which is still empty at this
                    // point.
                    view.showAddresses(addresses);
                }

                @Override
                public void onSuccess(Object response) {

                    try {
                        JSONObject jsonResponse = new JSONObject(response.toString());
                        // Expects the addresses under a "data" array, and each element is turned
                        // into an Address in order.
                        JSONArray result = jsonResponse.getJSONArray("data");

                        for (int i = 0; i < result.length(); i++) {
                            Address address = Address.parseAddress(result.getJSONObject(i));
                            addresses.add(address);
                        }
                        view.showAddresses(addresses);

                    } catch (JSONException e) {
                        // Addresses parsed before the failing element stay in the list that gets
                        // shown.
                        e.printStackTrace();
                        onError(e);
                        view.showAddresses(addresses);
                    }
                }
            });
        } else {
            // When signed out, the view receives an empty list at once, without any network call.
            view.showAddresses(addresses);
        }
    }

    @Override
    public void getDeliveryTime() {
        // Builds nine hourly slots from 9 AM to 5 PM in display order; DeliveryTimeAdapter uses
        // each slot's list index as its selection key.
        ArrayList<DeliveryTime> list = new ArrayList<>();

        DeliveryTime time1 = new DeliveryTime();
        time1.time = "9:00 AM - 9:59 AM";
        time1.isAvailable = true;
        list.add(time1);

        DeliveryTime time2 = new DeliveryTime();
        time2.time = "10:00 AM - 10:59 AM";
        // Only this slot, the second at index 1, is unavailable, so the adapter shows it in silver
        // with a red dot and ignores taps on it.
        time2.isAvailable = false;
        list.add(time2);

        DeliveryTime time3 = new DeliveryTime();
        time3.time = "11:00 AM - 11:59 AM";
        time3.isAvailable = true;
        list.add(time3);

        DeliveryTime time4 = new DeliveryTime();
        time4.time = "12:00 PM - 12:59 PM";
        time4.isAvailable = true;
        list.add(time4);

        DeliveryTime time5 = new DeliveryTime();
        time5.time = "01:00 PM - 01:59 PM";
        time5.isAvailable = true;
        list.add(time5);

        DeliveryTime time6 = new DeliveryTime();
        time6.time = "02:00 PM - 02:59 PM";
        time6.isAvailable = true;
        list.add(time6);

        DeliveryTime time7 = new DeliveryTime();
        time7.time = "03:00 PM - 03:59 PM";
        time7.isAvailable = true;
        list.add(time7);

        DeliveryTime time8 = new DeliveryTime();
        time8.time = "04:00 PM - 04:59 PM";
        time8.isAvailable = true;
        list.add(time8);

        DeliveryTime time9 = new DeliveryTime();
        time9.time = "05:00 PM - 05:59 PM";
        time9.isAvailable = true;
        list.add(time9);

        view.showDeliveryTime(list);


    }

    @Override
    public void getList(boolean together) {
        ArrayList<StubPreMadeModel> list = new ArrayList<>();

        StubPreMadeModel item1 = new StubPreMadeModel();

        // Together mode gives one item priced 24 with no title; otherwise Breakfast and Lunch come
        // as two items at 12 each.
        if (together) {
            item1.isTogether = true;
            item1.togetherMealPrice = 24;
            list.add(item1);
        } else {
            item1.mealTitle = "Breakfast";
            item1.mealPrice = 12;
            list.add(item1);

            StubPreMadeModel item2 = new StubPreMadeModel();
            item2.mealTitle = "Lunch";
            item2.mealPrice = 12;
            list.add(item2);

        }

        view.showList(list);


    }

    @Override
    public void start() {
        // Calls the view's three setup steps in this order, once the presenter is attached.
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }


}
