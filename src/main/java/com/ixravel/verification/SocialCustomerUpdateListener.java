/*
 * Continues a social sign-up once the customer's email and mobile have been updated. On success it
 * reads the stored provider code and logs the customer in again through the matching Google,
 * Facebook or Twitter endpoint. The follow-up goes to a listener for that provider, which receives
 * the same presenter and email. The provider code, token and Twitter secret come from AuthUtil's
 * shared preferences, so they must be saved before this listener runs. An unknown provider code,
 * or any failure, ends in an error message on the presenter's view.
 */
package com.ixravel.verification;

import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialCustomerUpdateListener implements ApiRequestListener {
    /**
     * Its view shows every error here, and it is passed on to the listener for the chosen
     * provider.
     */
    public final VerificationPresenter presenter;
    /**
     * Carried unchanged into the provider listener; this class does not read it itself.
     */
    public final String email;

    public SocialCustomerUpdateListener(VerificationPresenter verificationPresenter, String str) {
        this.presenter = verificationPresenter;
        this.email = str;
    }

    /**
     * The response body is ignored; only the fact that the update succeeded matters. A missing
     * "provider" key reads as 0, which matches no branch and falls through to the error at the
     * end.
     */
    @Override
    public void onSuccess(Object object) {
        // Stored provider: 1 = Google, 4 = Facebook, 2 = Twitter
        int i = AuthUtil.instance.authSharedPreferences.getInt("provider", 0);
        if (i == 1) {
            VerificationPresenter verificationPresenter = this.presenter;
            // Each branch puts the stored provider code itself into the request body, so the
            // body's provider value equals the branch number.
            LoginGoogleBody loginGoogleBody = new LoginGoogleBody(i, AuthUtil.instance.getToken());
            CustomersApiCall customersApiCall = new CustomersApiCall();
            customersApiCall.call(customersApiCall.handler.loginCustomerThroughGoogle(ApiHeaders.instance.getHeaders(), loginGoogleBody), new GoogleLoginListener(verificationPresenter, this.email));
            // These returns are needed because the final showError sits after the if chain, not in
            // an else; without them a queued login would also show an error.
            return;
        } else if (i == 4) {
            VerificationPresenter verificationPresenter2 = this.presenter;
            LoginFacebookBody loginFacebookBody = new LoginFacebookBody(i, AuthUtil.instance.getToken());
            CustomersApiCall customersApiCall2 = new CustomersApiCall();
            customersApiCall2.call(customersApiCall2.handler.loginCustomerThroughFacebook(ApiHeaders.instance.getHeaders(), loginFacebookBody), new FacebookLoginListener(verificationPresenter2, this.email));
            return;
        } else if (i == 2) {
            VerificationPresenter verificationPresenter3 = this.presenter;
            // Twitter needs a second credential, the stored "secret", read with an empty-string
            // default when absent.
            LoginTwitterBody loginTwitterBody = new LoginTwitterBody(i, AuthUtil.instance.getToken(), AuthUtil.instance.authSharedPreferences.getString("secret", ""));
            CustomersApiCall customersApiCall3 = new CustomersApiCall();
            customersApiCall3.call(customersApiCall3.handler.loginCustomerThroughTwitter(ApiHeaders.instance.getHeaders(), loginTwitterBody), new TwitterLoginListener(verificationPresenter3, this.email));
            return;
        }
        this.presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
    }

    /**
     * Handles error bodies shaped as {"error": {...}} or {"error": [{...}, ...]} by showing their
     * "detail" text, taking only the first array entry.
     */
    @Override
    public void onError(Object object) {
        AppUtil.printRetrofitError(object);
        if (object instanceof JSONObject) {
            try {
                // JSONObject.get throws when "error" is absent, which moves to the catch and shows
                // the verifying-number text instead.
                Object obj = ((JSONObject) object).get("error");
                // Kept when "error" is present but is neither an object nor an array, for example
                // a plain string.
                String translations = CacheUtil.getInstance().getTranslations("an_error_occurred");
                if (obj instanceof JSONObject) {
                    translations = ((JSONObject) obj).getString("detail");
                } else if (obj instanceof JSONArray) {
                    // An empty array makes getJSONObject(0) throw JSONException, which also leads
                    // to the catch.
                    translations = ((JSONArray) obj).getJSONObject(0).getString("detail");
                }
                this.presenter.verificationView.showError(translations);
            } catch (JSONException e) {
                e.printStackTrace();
                this.presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
            }
        } else {
            // A non-JSON error object gets the generic verification-failure text.
            this.presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
        }
    }
}
