/*
 * Fires both startup requests at once and uses a shared countdown to decide when to leave the
 * splash screen. Each request gets its own Loaded listener, which stages its parsed values in its
 * own preferences editor, applies them and decrements pending. This happens on success and on
 * failure alike. Only the callback that brings pending to zero reads the Onboarding flag and
 * starts the next activity, so navigation happens once, after both requests have finished.
 */
package com.ixravel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloApi;
import com.ixravel.solosdk.api.calls.ApplicationsApiCall;
import com.ixravel.solosdk.api.calls.BaseCall;
import com.ixravel.solosdk.api.handlers.TranslationsHandler;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.util.CacheUtil;
import com.mukesh.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: stores the application, its concept, the menu id and the translations that CacheUtil reads, then
 * opens the onboarding on the first run, the main screen after it.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Number of requests not yet finished. It must equal the number of Loaded listeners started in
     * onCreate, or the next screen opens too early or never.
     */
    private int pending = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationsApiCall applications = new ApplicationsApiCall();
        applications.call(applications.handler.getApplication(ApiHeaders.instance.getHeaders()), new Loaded() {
            @Override
            void store(JSONObject response) throws JSONException {
                JSONObject application = response.getJSONObject("data");
                cache.putString("Application", application.toString());
                // optString does not throw when slider-id is absent, so a missing id does not
                // abort storing the application.
                cache.putString("SliderId", application.getJSONObject("attributes").optString("slider-id"));
                JSONArray included = response.optJSONArray("included");
                // A missing included array is skipped by the null check in the loop condition.
                // Every concept whose id equals the configured one overwrites the stored concept
                // and menu id, so with duplicate matches the last one wins.
                for (int i = 0; included != null && i < included.length(); i++) {
                    Concept concept = Concept.parse(included.getJSONObject(i));
                    if (concept.getId().equals(SoloApi.instance.soloConcept)) {
                        CacheUtil.getInstance().setConcept(concept);
                        cache.putString("Concept_Key", concept.getId());
                        cache.putString("MenuId", concept.getDefaultMenuId());
                    }
                }
            }
        });

        BaseCall translations = new BaseCall();
        translations.call(ApiConnector.instance.createService(TranslationsHandler.class).getTranslations(ApiHeaders.instance.getHeaders()), new Loaded() {
            @Override
            void store(JSONObject response) throws JSONException {
                // [{key, en_US, ar_SA}] -> {key: {en_US, ar_SA}}
                JSONArray list = response.getJSONArray("translations");
                JSONObject byKey = new JSONObject();
                for (int i = 0; i < list.length(); i++) {
                    // The whole entry is kept under its key. A repeated key replaces the earlier
                    // entry: two entries keyed "a" leave only the second.
                    byKey.put(list.getJSONObject(i).getString("key"), list.getJSONObject(i));
                }
                cache.putString("Translations", byKey.toString());
            }
        });
    }

    /**
     * Holds the completion logic that both requests share; each anonymous subclass only supplies
     * store, which stages its writes on cache.
     */
    private abstract class Loaded implements ApiRequestListener {
        /**
         * Each listener gets its own editor when it is constructed. Values staged in store reach
         * the preferences only when loaded calls apply.
         */
        final SharedPreferences.Editor cache = CacheUtil.getInstance().cacheSharedPreferences.edit();

        abstract void store(JSONObject response) throws JSONException;

        @Override
        public void onSuccess(Object response) {
            // A parse failure is logged and still counts as finished, so a malformed response
            // cannot keep the splash open. Values staged before the exception are still applied.
            try {
                store((JSONObject) response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loaded();
        }

        @Override
        public void onError(Object error) {
            // A failed request also counts down, so the app moves on and later screens read
            // whatever the preferences already hold.
            AppUtil.printRetrofitError(error);
            loaded();
        }

        void loaded() {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next screen already sees these values.
            cache.apply();
            if (--pending > 0) return;
            // On a first run the flag is unset, and the default false sends the user to
            // onboarding.
            boolean onboarded = CacheUtil.getInstance().cacheSharedPreferences.getBoolean("Onboarding", false);
            Intent next = new Intent(SplashActivity.this, onboarded ? MainActivity.class : OnboardingActivity.class);
            next.putExtra("home", true);
            startActivity(next);
            // Closing the splash keeps it out of the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    }
}
