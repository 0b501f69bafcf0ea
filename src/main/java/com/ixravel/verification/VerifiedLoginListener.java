/*
 * Handles the login that follows a successful code check when the customer signed up with a
 * password. On success it takes the token from data.attributes, passes it to SoloAuth, stores the
 * password in AuthUtil and logs a "SignUp" event keyed by the email. It then hands the customer id
 * to the presenter's getCustomer, which loads the rest of the session. A failure shows the
 * server's "detail" text when it can be read, otherwise a translated generic message.
 */
package com.ixravel.verification;

import com.google.gson.Gson;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifiedLoginListener implements ApiRequestListener {
    public final VerificationPresenter presenter;
    public final String password;
    public final String email;

    /**
     * The second argument is the password and the third the email; swapping them would store the
     * email as the password.
     */
    public VerifiedLoginListener(VerificationPresenter verificationPresenter, String str, String str2) {
        this.presenter = verificationPresenter;
        this.password = str;
        this.email = str2;
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof JSONObject) {
            try {
                JSONObject data = ((JSONObject) object).getJSONObject("data");
                // A missing "data", "attributes" or "token" key throws before anything is stored,
                // so the password stays as it was.
                SoloAuth.ourInstance.login(data.getJSONObject("attributes").getString("token"));
                // Saved only after SoloAuth has received the token.
                AuthUtil.instance.setPassword(this.password);
                HashMap<String, String> map = new HashMap<>();
                map.put("Manual", this.email);
                // Records the "SignUp" event with the email under the "Manual" key.
                this.presenter.verificationView.logEvent("SignUp", map, null, 0.0d);
                // The id comes from Gson mapping the whole "data" object onto Customer.
                this.presenter.getCustomer(new Gson().fromJson(data.toString(), Customer.class).getId());
            } catch (JSONException e) {
                e.printStackTrace();
                this.presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
            }
        } else {
            this.presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
        }
    }

    @Override
    public void onError(Object object) {
        // Reads "error" as an object or as an array of objects, showing the first "detail". A
        // missing "error" key or an empty array throws and falls back to the verifying-number
        // text.
        AppUtil.printRetrofitError(object);
        if (object instanceof JSONObject) {
            try {
                Object obj = ((JSONObject) object).get("error");
                // Used when "error" is present but is neither an object nor an array.
                String translations = CacheUtil.getInstance().getTranslations("an_error_occurred");
                if (obj instanceof JSONObject) {
                    translations = ((JSONObject) obj).getString("detail");
                } else if (obj instanceof JSONArray) {
                    translations = ((JSONArray) obj).getJSONObject(0).getString("detail");
                }
                this.presenter.verificationView.showError(translations);
            } catch (JSONException e) {
                e.printStackTrace();
                this.presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
            }
        } else {
            this.presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
        }
    }
}
