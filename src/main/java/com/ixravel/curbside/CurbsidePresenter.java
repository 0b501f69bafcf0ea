/*
 * Talks to the curbside car API and reports results back to its view. Each public request builds
 * an anonymous listener and sends one call through a new CurbsideApiCall with the current auth
 * headers. On success, the body's "data" field is read as a JSON string and mapped with Gson. The
 * maker and color lists are kept in fields, so getCarMakers and getCarColors return whatever the
 * last successful fetch stored. Failure paths that reach a listener end in view.showError with
 * either a server detail or a translated generic message.
 */
package com.ixravel.curbside;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CurbsideApiCall;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurbsidePresenter implements CurbsideContract.Presenter {

    /**
     * Set once in the constructor; every callback below reports through it.
     */
    public CurbsideContract.View view;

    /**
     * Filled only by a successful getMakersList, with one extra empty CarMaker at the end; null
     * until then.
     */
    public List<CarMaker> carMakerList;
    /**
     * Filled only by a successful getColorsList and replaced whole on each one; null until then.
     */
    public List<String> colors;

    /**
     * The view must implement CurbsideContract.View or this cast throws ClassCastException; the
     * presenter then registers itself, so from construction on view and presenter hold each other.
     */
    public CurbsidePresenter(BaseView view){
        this.view = (CurbsideContract.View) view;
        this.view.setPresenter(this);
    }

    /**
     * Runs the view's setup steps in a fixed order: views, then fonts, then translations.
     */
    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    /**
     * Returns the cached list itself, including the appended empty maker, or null before the first
     * successful fetch.
     */
    @Override
    public List<CarMaker> getCarMakers() {
        return carMakerList;
    }

    /**
     * Same caching rule as getCarMakers, but with no appended entry.
     */
    @Override
    public List<String> getCarColors() { return colors; }

    /**
     * Posts a new car for the signed-in customer; on success the response's data object becomes a
     * CustomerCar passed to view.successAdd.
     */
    @Override
    public void addNewCar(JsonObject jsonObject) {

        CurbsideApiCall apiCall = new CurbsideApiCall();
        // Requires a signed-in customer: getCustomer() is dereferenced at once, before any request
        // goes out, and its id is fixed for this call.
        String customerId = AuthUtil.instance.getCustomer().getId();

        ApiRequestListener listener = new ApiRequestListener() {
            @Override
            public void onError(Object obj) {
                AppUtil.printRetrofitError(obj);
                if (obj instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) obj;
                        // get throws JSONException when the body has no "error" key, and the catch
                        // below turns that into the generic message.
                        Object object = jsonObject.get("error");
                        // Fallback message, kept when "error" is neither an object nor an array,
                        // for example a plain string.
                        String errorMsg = CacheUtil.getInstance().getTranslations("an_error_occurred");

                        // Object form: {"error":{"detail":"Plate taken"}} shows "Plate taken".
                        if (object instanceof JSONObject) {
                            errorMsg = ((JSONObject) object).getString("detail");
                        } else if (object instanceof JSONArray) {
                            JSONArray errArray = (JSONArray) object;
                            JSONObject err = errArray.getJSONObject(0);
                            errorMsg = err.getString("detail");
                        }
                        view.showError(errorMsg);

                    } catch (JSONException e) {
                        // Any missing key or wrong type while reading the error lands here and
                        // still ends in the generic translated message.
                        e.printStackTrace();
                        view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }else {
                    // An error that is not a JSONObject is not inspected at all; only the generic
                    // message is shown.
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }

            @Override
            public void onSuccess(Object obj) {

                try {

                    // The success payload is re-parsed from its string form, so obj must print as
                    // a JSON object or a JSONException follows.
                    JSONObject body = new JSONObject(obj.toString());

                    // A missing or JSON-null "data" becomes an empty string; otherwise optString
                    // yields the nested object's JSON text for Gson to map.
                    String data = body.isNull("data") ? "" : body.optString("data");

                    CustomerCar car = new Gson().fromJson(data, CustomerCar.class);

                    view.successAdd(car);

                } catch (JSONException e){
                    // Only JSON parsing failures are handled here; they show the generic message
                    // instead of calling successAdd.
                    e.printStackTrace();
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }
        };

        // The request starts only once the listener exists; the call object and listener belong to
        // this one request.
        apiCall.call(apiCall.handler.postCustomerCar(ApiHeaders.instance.getHeaders(), customerId, jsonObject), listener);
    }

    /**
     * Same flow as addNewCar, but for an existing car id; position is captured by the listener and
     * handed back unchanged.
     */
    @Override
    public void editNewCar(String carId, JsonObject jsonObject, int position) {

        CurbsideApiCall apiCall = new CurbsideApiCall();
        String customerId = AuthUtil.instance.getCustomer().getId();

        ApiRequestListener listener = new ApiRequestListener() {
            @Override
            public void onError(Object obj) {

                AppUtil.printRetrofitError(obj);
                if (obj instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) obj;
                        Object object = jsonObject.get("error");
                        String errorMsg = CacheUtil.getInstance().getTranslations("an_error_occurred");

                        if (object instanceof JSONObject) {
                            errorMsg = ((JSONObject) object).getString("detail");
                        } else if (object instanceof JSONArray) {
                            JSONArray errArray = (JSONArray) object;
                            JSONObject err = errArray.getJSONObject(0);
                            errorMsg = err.getString("detail");
                        }
                        view.showError(errorMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }else {
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }

            @Override
            public void onSuccess(Object obj) {

                try {

                    JSONObject body = new JSONObject(obj.toString());

                    String data = body.isNull("data") ? "" : body.optString("data");

                    CustomerCar car = new Gson().fromJson(data, CustomerCar.class);

                    // successEdit receives the server's returned car, not the request body,
                    // together with the caller's position.
                    view.successEdit(car, position);

                } catch (JSONException e){
                    e.printStackTrace();
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }
        };

        apiCall.call(apiCall.handler.updateCustomerCar(ApiHeaders.instance.getHeaders(), customerId, carId, jsonObject), listener);
    }

    /**
     * Deletes by car id; the response body is never read, and only the caller's position is
     * reported through successDelete.
     */
    @Override
    public void deleteCar(String carId, int position) {

        CurbsideApiCall apiCall = new CurbsideApiCall();
        String customerId = AuthUtil.instance.getCustomer().getId();


        ApiRequestListener listener = new ApiRequestListener() {
            @Override
            public void onError(Object obj) {
                AppUtil.printRetrofitError(obj);
                if (obj instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) obj;
                        Object object = jsonObject.get("error");
                        String errorMsg = CacheUtil.getInstance().getTranslations("an_error_occurred");

                        if (object instanceof JSONObject) {
                            errorMsg = ((JSONObject) object).getString("detail");
                        } else if (object instanceof JSONArray) {
                            JSONArray errArray = (JSONArray) object;
                            JSONObject err = errArray.getJSONObject(0);
                            errorMsg = err.getString("detail");
                        }
                        view.showError(errorMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }else {
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }

            @Override
            public void onSuccess(Object obj) {
                view.successDelete(position);
            }
        };

        apiCall.call(apiCall.handler.deleteCustomerCar(ApiHeaders.instance.getHeaders(), customerId, carId), listener);
    }

    /**
     * Fetches all car makers; logo only decides whether the view is shown the list, because the
     * result is cached for getCarMakers either way.
     */
    @Override
    public void getMakersList(boolean logo) {

        CurbsideApiCall apiCall = new CurbsideApiCall();

        ApiRequestListener listener = new ApiRequestListener() {
            @Override
            public void onError(Object obj) {

                AppUtil.printRetrofitError(obj);
                if (obj instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) obj;
                        Object object = jsonObject.get("error");
                        String errorMsg = CacheUtil.getInstance().getTranslations("an_error_occurred");

                        if (object instanceof JSONObject) {
                            errorMsg = ((JSONObject) object).getString("detail");
                        } else if (object instanceof JSONArray) {
                            JSONArray errArray = (JSONArray) object;
                            JSONObject err = errArray.getJSONObject(0);
                            errorMsg = err.getString("detail");
                        }
                        view.showError(errorMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }else {
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }

            @Override
            public void onSuccess(Object obj) {

                try {

                    JSONObject body = new JSONObject(obj.toString());
                    String data = body.isNull("data") ? "" : body.optString("data");

                    // TypeToken keeps the List<CarMaker> element type that erasure would lose, so
                    // Gson builds CarMaker objects rather than generic maps.
                    Type listType = new TypeToken<List<CarMaker>>(){}.getType();
                    carMakerList = new Gson().fromJson(data, listType);

                    // Appends one blank CarMaker after the server's entries, so 5 makers from the
                    // server leave 6 in the list; this happens whether or not the list is shown.
                    carMakerList.add(new CarMaker());

                    // With logo false, the fetch only refreshes the cache and the view is not
                    // told.
                    if(logo) {
                        view.showCarMakers(carMakerList);
                    }

                } catch (JSONException e){
                    e.printStackTrace();
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }
        };

        apiCall.call(apiCall.handler.getCarMakers(ApiHeaders.instance.getHeaders()), listener);
    }

    /**
     * Fetches the allowed car color names; the addNewCar flag only controls whether
     * view.showCarColors is called.
     */
    @Override
    public void getColorsList(boolean addNewCar){

        CurbsideApiCall apiCall = new CurbsideApiCall();

        ApiRequestListener listener = new ApiRequestListener() {
            @Override
            public void onError(Object obj) {

                AppUtil.printRetrofitError(obj);
                if (obj instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) obj;
                        Object object = jsonObject.get("error");
                        String errorMsg = CacheUtil.getInstance().getTranslations("an_error_occurred");

                        if (object instanceof JSONObject) {
                            errorMsg = ((JSONObject) object).getString("detail");
                        } else if (object instanceof JSONArray) {
                            JSONArray errArray = (JSONArray) object;
                            JSONObject err = errArray.getJSONObject(0);
                            errorMsg = err.getString("detail");
                        }
                        view.showError(errorMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }else {
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }

            @Override
            public void onSuccess(Object obj) {

                try {

                    JSONObject body = new JSONObject(obj.toString());

                    String data = body.isNull("data") ? "" : body.optString("data");

                    Type listType = new TypeToken<List<String>>(){}.getType();
                    // Replaces any previously cached colors; if the body fails to parse above, the
                    // old list stays.
                    colors = new Gson().fromJson(data, listType);

                    if(addNewCar) {
                        view.showCarColors(colors);
                    }

                } catch (JSONException e){
                    e.printStackTrace();
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }
        };

        apiCall.call(apiCall.handler.getCarColors(ApiHeaders.instance.getHeaders()), listener);
    }

    /**
     * Loads the signed-in customer's cars and hands them straight to the view; unlike makers and
     * colors, this list is not kept in a field.
     */
    @Override
    public void getCustomerCars() {

        CurbsideApiCall apiCall = new CurbsideApiCall();
        String customerId = AuthUtil.instance.getCustomer().getId();

        ApiRequestListener listener = new ApiRequestListener() {
            @Override
            public void onError(Object obj) {

                AppUtil.printRetrofitError(obj);
                if (obj instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) obj;
                        Object object = jsonObject.get("error");
                        String errorMsg = CacheUtil.getInstance().getTranslations("an_error_occurred");

                        if (object instanceof JSONObject) {
                            errorMsg = ((JSONObject) object).getString("detail");
                        } else if (object instanceof JSONArray) {
                            JSONArray errArray = (JSONArray) object;
                            JSONObject err = errArray.getJSONObject(0);
                            errorMsg = err.getString("detail");
                        }
                        view.showError(errorMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }else {
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }

            @Override
            public void onSuccess(Object obj) {

                try {

                    JSONObject body = new JSONObject(obj.toString());

                    String data = body.isNull("data") ? "" : body.optString("data");

                    Type listType = new TypeToken<List<CustomerCar>>(){}.getType();
                    // Same data-string mapping as the other lists, here into CustomerCar objects.
                    List<CustomerCar> customerCars = new Gson().fromJson(data, listType);

                    view.showCustomerCars(customerCars);

                } catch (JSONException e){
                    e.printStackTrace();
                    view.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }
        };

        apiCall.call(apiCall.handler.getCustomerCars(ApiHeaders.instance.getHeaders(), customerId), listener);
    }
}
