/*
 * Completes a Facebook sign-in request for the verification screen. From a success body, the token
 * at data.attributes.token goes to SoloAuth. A SignUp event is then logged with the email under
 * "Facebook", and the presenter loads the customer whose id Gson reads from the same data object.
 * Any other outcome shows an error on the view.
 */
package com.ixravel.verification;

import com.google.gson.Gson;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginListener implements ApiRequestListener {
	public final VerificationPresenter presenter;
	public final String email;
	
	public FacebookLoginListener(VerificationPresenter presenter, String email) {
		super();
		
		this.presenter = presenter;
		this.email = email;
	}
	
	@Override
	public void onError(Object errorObject) {
		AppUtil.printRetrofitError(errorObject);
		
		if (errorObject instanceof JSONObject) {
			try {
				JSONObject responseJSON = (JSONObject) errorObject;
				// "error" may be a single object or an array; for an array only the first entry's
				// detail is shown, and any other type keeps the translated "an_error_occurred"
				// text.
				Object errors = responseJSON.get("error");
				String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
				
				if (errors instanceof JSONObject) {
					errorMessage = ((JSONObject) errors).getString("detail");
				} else if (errors instanceof JSONArray) {
					errorMessage = ((JSONArray) errors).getJSONObject(0).getString("detail");
				}
				
				presenter.verificationView.showError(errorMessage);
			} catch (JSONException exception) {
				exception.printStackTrace();
				// A missing "error" or "detail" key, or an empty array, throws and ends up here
				// with the generic verification error.
				presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
			}
		} else {
			presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
		}
	}
	
	@Override
	public void onSuccess(Object responseObject) {
		if (responseObject instanceof JSONObject) {
			try {
				JSONObject responseJSON = (JSONObject) responseObject;
				JSONObject data = responseJSON.getJSONObject("data");
				JSONObject attributes = data.getJSONObject("attributes");
				// A missing data, attributes or token key throws before login, so no token is
				// stored and no event is sent.
				String token = attributes.getString("token");
				
				SoloAuth.ourInstance.login(token);
				
				HashMap<String, String> attributes1 = new HashMap<>();
				attributes1.put("Facebook", email);
				presenter.verificationView.logEvent("SignUp", attributes1, null, 0.0);
				
				// Gson maps the whole data object, the one that also holds attributes, onto
				// Customer; its id picks the customer the presenter fetches.
				Customer customer = new Gson().fromJson(data.toString(), Customer.class);
				presenter.getCustomer(customer.getId());
			} catch (JSONException exception) {
				exception.printStackTrace();
				presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
			}
		} else {
			presenter.verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
		}
	}
	
}
