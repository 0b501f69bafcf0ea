/*
 * Drives the settings screen and reports a language change to the backend. The constructor links
 * itself into the fragment, and start asks the fragment to set up its views and then its
 * translations. changeLanguage sends the current locale against a stored device id. When there is
 * no device id yet but a Firebase token exists, it first identifies the device, saves the id from
 * the reply, and then sends the language. Failures are only logged, so the screen never learns
 * whether the server accepted the change.
 */
package com.ixravel.settings;

import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.UtilitiesApiCall;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.LocaleUtil;

import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPresenter implements SettingsContract.Presenter {

    /**
     * Only a SettingsFragment works here, because the constructor and start both cast to it. Any
     * other View implementation throws ClassCastException.
     */
    public final SettingsContract.View settingsView;

    public SettingsPresenter(SettingsContract.View settingsView) {
        this.settingsView = settingsView;
        ((SettingsFragment)this.settingsView).settingsPresenter = this;
    }

    @Override
    public void start() {
        //Load up Views
        ((SettingsFragment) settingsView).setupViews();

        // The field is final and was assigned in the constructor, so this check only catches a
        // presenter that was built with a null view.
        Objects.requireNonNull((SettingsFragment) settingsView).setupTranslations();

    }

    @Override
    public void changeLanguage() {
        // A stored device id means the device is already registered, so the language update goes
        // out directly without an identify call.
        if(!AuthUtil.instance.getDeviceId().isEmpty()){
            new UtilitiesApiCall().changeLanguage(AuthUtil.instance.getDeviceId(), LocaleUtil.getInstance().getLanguage(), new ApiRequestListener() {
                @Override
                public void onSuccess(Object response) {
                    //Nothing to Do
                }

                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                }
            });
        } else {
            // With neither a device id nor a Firebase token, the method does nothing and the
            // language change is never sent.
            if(!AuthUtil.instance.getFirebase().isEmpty()){
                String uniqueId = AuthUtil.instance.getUniqueId();
                // Creates a random id once and persists it, so later identify calls reuse the same
                // unique id.
                if(uniqueId.isEmpty()){
                    uniqueId = UUID.randomUUID().toString();
                    AuthUtil.instance.setUniqueId(uniqueId);
                }
                String customerId = null;
                String customerPhone = null;

                // Guests are identified with null customer id and phone. Only signed-in users send
                // their own id and mobile number.
                if(AuthUtil.instance.isSignedIn()){
                    customerId =  AuthUtil.instance.getCustomer().getId();
                    customerPhone = AuthUtil.instance.getCustomer().getAttributes().getMobile();
                }
                new UtilitiesApiCall().postIdentify(AuthUtil.instance.getFirebase(), uniqueId, customerPhone ,customerId, new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object response) {

                        try{
                            JSONObject parentObject = new JSONObject(response.toString());
                            // The reply must hold a "data" object with a string "id". If either is
                            // missing, a JSONException goes to the catch below, no device id is
                            // saved, and no language call is made.
                            JSONObject devicesArray = parentObject.getJSONObject("data");
                            AuthUtil.instance.setDeviceId(devicesArray.getString("id"));

                            // Guards against an empty id in the reply, which would otherwise
                            // trigger a language call with no usable device.
                            if (!AuthUtil.instance.getDeviceId().isEmpty()) {
                                new UtilitiesApiCall().changeLanguage(AuthUtil.instance.getDeviceId(), LocaleUtil.getInstance().getLanguage(), new ApiRequestListener() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        //nothing to do
                                    }

                                    @Override
                                    public void onError(Object error) {
                                        AppUtil.printRetrofitError(error);
                                    }
                                });
                            }

                        }
                        catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        AppUtil.printRetrofitError(error);
                    }
                });
            }
        }
    }

}
