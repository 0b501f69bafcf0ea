package com.ixravel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;

/**
 * The signed-in customer and the sign-in state kept beside it: the social login provider, its token and secret
 * ("provider", "token", "secret"), the password of a manual sign-in ("password"), the device registered for push
 * messages and its push token. The API token itself is kept by SoloAuth.
 * The start of the app creates it: {@code AuthUtil.instance = new AuthUtil(context)}.
 */
public class AuthUtil {

    public static AuthUtil instance;
    public SharedPreferences authSharedPreferences;

    public AuthUtil(Context context) {
        this.authSharedPreferences = context.getSharedPreferences("Auth", Context.MODE_PRIVATE);
    }

    public static synchronized AuthUtil getInstance() {
        return instance;
    }

    public SharedPreferences getAuthSharedPreferences() {
        return authSharedPreferences;
    }

    // region Customer

    public boolean isSignedIn() {
        return getCustomer() != null;
    }

    public Customer getCustomer() {
        String customer = this.authSharedPreferences.getString("Customer", null);
        if (customer != null) {
            return new Gson().fromJson(customer, Customer.class);
        }
        return null;
    }

    /** Stores the signed-in customer; null signs out. */
    public void setCustomer(Customer customer) {
        if (customer == null) {
            this.authSharedPreferences.edit().remove("Customer").apply();
        } else {
            this.authSharedPreferences.edit().putString("Customer", new Gson().toJson(customer)).apply();
        }
    }

    public void setPassword(String password) {
        this.authSharedPreferences.edit().putString("password", password).apply();
    }

    /** The token of the social login provider the customer signed in with. */
    public String getToken() {
        return this.authSharedPreferences.getString("token", "");
    }

    // endregion

    // region Push device

    /** The push messaging token of this install, empty until the push service has given one. */
    public String getFirebase() {
        return this.authSharedPreferences.getString("firebase", "");
    }

    /** The id the API gave this device when it was registered for push messages. */
    public String getDeviceId() {
        return this.authSharedPreferences.getString("DeviceId", "");
    }

    public void setDeviceId(String deviceId) {
        this.authSharedPreferences.edit().putString("DeviceId", deviceId).apply();
    }

    /** A random id of this install, sent with the push registration. */
    public String getUniqueId() {
        return this.authSharedPreferences.getString("UniqueId", "");
    }

    public void setUniqueId(String uniqueId) {
        this.authSharedPreferences.edit().putString("UniqueId", uniqueId).apply();
    }

    // endregion
}
