/*
 * Presenter for the concept picker. start() prepares the view, then fetches the application; each
 * included object of type concept goes into the shared concepts list, which the view's list reads
 * through getConceptsCount and onBindConceptViewAtPosition. Tapping a row reaches selectConcept,
 * which fetches that concept, clears the cached order, stores the concept and its default menu in
 * the cache and preferences, points SoloApi at it and opens the main screen. Choosing the concept
 * already in use opens the main screen with no request. A failure in either call shows a
 * translated error.
 */
package com.ixravel.concepts;

import android.content.SharedPreferences;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mukesh.AppUtil;
import com.ixravel.concepts.views.ConceptViewHolder;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloApi;
import com.ixravel.solosdk.api.calls.ApplicationsApiCall;
import com.ixravel.solosdk.api.calls.ConceptsApiCall;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.util.CacheUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ConceptsPresenter</h1>
 * Lists the concepts of the application and switches the app to the chosen one
 * @see ConceptsContract
 */
public class ConceptsPresenter implements ConceptsContract.Presenter {

    public final ConceptsContract.View conceptsView;

    /**
     * Filled only by getConcepts. Rows are bound by index into it, so it must match what the list
     * was last told to show.
     */
    public List<Concept> concepts = new LinkedList<>();

    public ConceptsPresenter(ConceptsContract.View conceptsView) {
        this.conceptsView = conceptsView;
        // Hands this presenter to the view, so the view can call it from the moment the
        // constructor returns.
        this.conceptsView.setPresenter(this);
    }

    @Override
    public void start() {
        conceptsView.setupViews();
        conceptsView.setupFonts();
        conceptsView.setupTranslations();
        getConcepts();
    }

    @Override
    public void getConcepts() {
        ApplicationsApiCall call = new ApplicationsApiCall();
        call.call(call.handler.getApplication(ApiHeaders.instance.getHeaders()), new ApiRequestListener() {
            @Override
            public void onSuccess(Object response) {
                // The list is cleared before parsing. A missing or malformed "included" leaves it
                // empty rather than stale, and showConcepts still runs after a JSONException.
                concepts.clear();
                try {
                    // the application's concepts come in "included"
                    JSONArray included = new JSONObject(response.toString()).optJSONArray("included");
                    if (included != null) {
                        for (int i = 0; i < included.length(); i++) {
                            JSONObject object = included.getJSONObject(i);
                            // optString gives an empty string when "type" is missing, so such
                            // entries are skipped without an exception.
                            if (object.optString("type").equals("concept"))
                                concepts.add(Concept.parse(object));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                conceptsView.showConcepts();
            }

            @Override
            public void onError(Object error) {
                AppUtil.printRetrofitError(error);
                conceptsView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
            }
        });
    }

    @Override
    public int getConceptsCount() {
        return concepts.size();
    }

    @Override
    public void onBindConceptViewAtPosition(int position, ConceptViewHolder holder) {
        Concept concept = concepts.get(position);
        holder.name.setText(concept.getLabel());
        holder.selected.setVisibility(concept.getId().equals(CacheUtil.getInstance().getConceptKey()) ? View.VISIBLE : View.GONE);
        if (concept.getLogo() != null && !concept.getLogo().isEmpty())
            Glide.with(holder.logo.getContext()).load(concept.getLogo()).into(holder.logo);
        // getAdapterPosition is read at click time, not captured at bind time, so the right
        // concept is chosen even after rows move. It can be -1 (NO_POSITION), which selectConcept
        // rejects.
        holder.itemView.setOnClickListener(v -> selectConcept(holder.getAdapterPosition()));
    }

    @Override
    public void selectConcept(int position) {
        // Rejects NO_POSITION and any position beyond a list refilled since the row was bound.
        if (position < 0 || position >= concepts.size()) return;
        String conceptId = concepts.get(position).getId();
        if (conceptId.equals(CacheUtil.getInstance().getConceptKey())) {
            conceptsView.showMain();
            return;
        }

        ConceptsApiCall call = new ConceptsApiCall();
        call.call(call.handler.getConcept(conceptId, ApiHeaders.instance.getHeaders()), new ApiRequestListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // Every JSON read happens here, before the cache is touched. A parse error
                    // therefore leaves the old concept and order in place.
                    Concept concept = Concept.parse(new JSONObject(response.toString()).getJSONObject("data"));

                    // the cart and order of the previous concept do not apply to this one
                    CacheUtil.getInstance().clearOrder();
                    CacheUtil.getInstance().setConcept(concept);
                    // apply() writes to disk asynchronously, but setConcept above has already
                    // updated the in-memory cache.
                    SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                    editor.putString("Concept_Key", concept.getId());
                    editor.putString("MenuId", concept.getDefaultMenuId());
                    editor.putLong("MenuCached", 0);
                    editor.apply();

                    // requests from now on are for this concept
                    SoloApi.instance.soloConcept = concept.getId();

                    conceptsView.showMain();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes down the same path as a network error, so the user sees
                    // the generic translated message.
                    onError(e);
                }
            }

            @Override
            public void onError(Object error) {
                AppUtil.printRetrofitError(error);
                conceptsView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
            }
        });
    }
}
