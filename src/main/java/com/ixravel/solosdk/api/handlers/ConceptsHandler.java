/*
 * Declares Retrofit calls that read one concept and its settings by id, each returning a raw
 * ResponseBody Call that runs only when executed or enqueued.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface ConceptsHandler {
    @GET("concepts/{conceptId}")
    Call<ResponseBody> getConcept(@Path("conceptId") String conceptId, @HeaderMap Map<String, String> headers);

    /**
     * Takes the same id as getConcept, with the settings sub-path appended.
     */
    @GET("concepts/{conceptId}/settings")
    Call<ResponseBody> getConceptSettings(@Path("conceptId") String conceptId, @HeaderMap Map<String, String> headers);
}
