/*
 * Sends a Retrofit call asynchronously and turns its outcome into one ApiRequestListener callback.
 * A successful body is parsed into a JSONObject and passed to onSuccess. HTTP error bodies are
 * parsed and passed to onError, and so are read or parse exceptions and network failures.
 */
package com.ixravel.solosdk.api.calls;

import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCall {

    /**
     * Holds the Call last passed to call(); each new call() replaces it.
     */
    public Call<ResponseBody> call;

    public void call(Call<ResponseBody> call, final ApiRequestListener listener) {

        this.call = call;
        // enqueue returns at once, so the listener fires later from a Retrofit callback, not
        // before call() returns.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body()!= null){
                            String json = response.body().string();
                            // A top-level array is wrapped under "translations"
                            if (json.length()>0 && String.valueOf(json.charAt(0)).equalsIgnoreCase("[")){
                                JSONArray jsonArray = new JSONArray(json);
                                JSONObject data = new JSONObject();
                                data.put("translations", jsonArray);
                                AppUtil.printJson(data);
                                listener.onSuccess(data);
                            }else{
                                JSONObject data = new JSONObject(json);
                                AppUtil.printJson(data);
                                listener.onSuccess(data);
                            }
                        }else{
                            // A successful response with no body gives onSuccess an empty string
                            // instead of a JSONObject.
                            listener.onSuccess("");
                        }

                    } else {
                        String json = response.errorBody().string();
                        JSONObject data = new JSONObject(json);
                        listener.onError(data);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    listener.onError(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t);
            }
        });
    }
}
