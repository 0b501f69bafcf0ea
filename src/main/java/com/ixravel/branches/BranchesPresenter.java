/*
 * Loads store branches page by page from the location API, attaches the facilities listed in each
 * response's "included" array, and keeps them in one shared list that also backs the adapter
 * through getBranchesCount and onBindBranchViewAtPosition. Once the last page arrives, or whenever
 * a new device location comes in, getDistances measures each store's distance from the stored
 * location, sorts the list nearest first and hands it to the view. Location comes from a
 * FusedLocationProvider that getLocation connects and getNewFusedLocation disconnects after the
 * first fix. The view receives errors, the selected branch and the map position.
 */
package com.ixravel.branches;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.font.FontHandler;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchesPresenter implements BranchesContract.Presenter, FusedLocationProvider.LocationResultCallback {

    public final BranchesContract.View branchesView;

    /**
     * Shared with the adapter by index, so it is replaced only when page 1 arrives and is sorted
     * in place before each showBranches call.
     */
    public LinkedList<Store> branches = new LinkedList<>();
    public Location location;
    public FusedLocationProvider fusedLocationProvider;
    /**
     * Starts as an empty Store, so the no-argument callBranch has a value even before any row is
     * chosen.
     */
    public Store callBranch = new Store();

    // constructor for basic stuff
    public BranchesPresenter(BranchesContract.View branchesView) {
        // The view must be a BranchesActivity, or the cast below throws ClassCastException.
        this.branchesView = branchesView;
        ((BranchesActivity) branchesView).branchesPresenter = this;
    }


    @Override
    public void callBranch(int position) {
        // Remembers the tapped store so the no-argument callBranch can redial it later.
        callBranch = branches.get(position);
        branchesView.callBranch(callBranch);
    }

    @Override
    public Store getBranch(String storeId) {

        for (Store store : branches) {
            if (store.getId().equals(storeId)) {
                return store;
            }
        }
        // An unknown id yields an empty Store rather than null.
        return new Store();
    }

    @Override
    public int getBranchPosition(String storeId) {

        // loop on store list and check for a matching id
        for (Store store : branches) {
            if (store.getId().equals(storeId)) {
                // Returns the index of the first store whose id matches, or -1 when none does.
                return branches.indexOf(store);
            }
        }
        return -1;
    }

    @Override
    public void getBranches(int page) {

        LocationApiCall locationApiCall = new LocationApiCall();
        String pageAsString = String.valueOf(page);

        ApiRequestListener apiRequestListener = new ApiRequestListener() {
            @Override
            public void onSuccess(Object response) {

                try {

                    JSONObject res = new JSONObject(response.toString());
                    JSONArray data = res.getJSONArray("data");
                    Pagination pagination = Pagination.parse(res);

                    // Page 1 starts a fresh list so a reload does not append to old results; later
                    // pages add to it.
                    if (page == 1) {
                        branches = new LinkedList<>();
                    }

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject storeJsonObject = data.getJSONObject(i);
                        Store store = Store.parseStore(storeJsonObject);
                        branches.add(store);
                    }

                    // handle included
                    if (res.has("included") && !res.isNull("included")) {
                        // Facilities arrive once per response; each is attached to every store
                        // whose facility id list contains its id.
                        LinkedList<Facility> facilities = new Gson().fromJson(res.getJSONArray("included").toString(), new TypeToken<LinkedList<Facility>>() {
                        }.getType());

                        for (Facility facility : facilities) {

                            for (Store store : branches) {
                                if (store.getFacilitiesIds().contains(facility.getId())) {
                                    store.getFacilities().add(facility);
                                }
                            }
                        }
                    }

                    // check if we need to get next page or display store locations
                    if (page == pagination.getTotalPages()) {

                        if (branches.size() > 0) {
                            getDistances();
                        } else {
                            branchesView.showBranches(branches);
                        }
                    } else {

                        getBranches(page + 1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    branchesView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }


            }

            @Override
            public void onError(Object error) {

                AppUtil.printRetrofitError(error);
                if (error instanceof JSONObject) {

                    try {
                        JSONObject errorObject = (JSONObject) error;
                        // The error body may hold one object or an array; either way its first
                        // "detail" text is shown, otherwise the translated generic message.
                        Object errorDetail = errorObject.get("error");
                        String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (errorDetail instanceof JSONObject) {
                            errorMessage = ((JSONObject) errorDetail).getString("detail");
                        } else if (errorDetail instanceof JSONArray) {
                            errorMessage = ((JSONArray) errorDetail).getJSONObject(0).getString("detail");
                        }

                        branchesView.showError(errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        branchesView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }

                } else {

                    branchesView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }


            }
        };

        locationApiCall.call(locationApiCall.handler.getStoreLocations(ApiHeaders.instance.getHeaders(), pageAsString, "facilities"), apiRequestListener);
    }

    @Override
    public int getBranchesCount() {
        return branches.size();
    }

    public void getDistances() {

        // Without a location fix, distances keep their parsed values; getNewFusedLocation later
        // fills them and sorts again.
        if (this.location != null) {
            for (Store store : branches) {
                Location storeLocation = new Location("Store Location");
                storeLocation.setLatitude(store.getAttributes().getLat());
                storeLocation.setLongitude(store.getAttributes().getLng());

                // distanceTo gives metres, which the comparator below orders by.
                double distance = this.location.distanceTo(storeLocation);
                store.getAttributes().setDistance(distance);
            }
        }


        Collections.sort(branches, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {

                // Distances are rounded to whole metres before comparing, so 12.4 and 12.6 give 12
                // and 13, while 12.2 and 12.4 tie. Collections.sort is stable, so tied stores keep
                // their loaded order.
                int x1 = (int) Math.round(((Store) o1).getAttributes().getDistance().doubleValue());
                int x2 = (int) Math.round(((Store) o2).getAttributes().getDistance().doubleValue());

                int sComp = x1 - x2;

                if (sComp != 0) {
                    return sComp;
                }

                return 0;
            }
        });

        branchesView.showBranches(branches);
    }

    /**
     * request location updates, will wait for location from callback.
     */
    @Override
    public void getLocation(FusedLocationProvider fusedLocationProvider) {

        // Disconnects any earlier provider so two providers never deliver fixes at once.
        if (this.fusedLocationProvider != null) {
            this.fusedLocationProvider.disconnect();
        }

        this.fusedLocationProvider = fusedLocationProvider;
        // The callback is set before connect so the first fix is delivered to this presenter.
        this.fusedLocationProvider.locationResultCallback = this;
        this.fusedLocationProvider.connect();
    }

    @Override
    public void getNewFusedLocation(Location location) {

        this.location = location;
        // If branches already loaded, distances are recomputed and the list re-sorted; if not, the
        // final page of getBranches uses this location.
        if (branches.size() > 0) {
            getDistances();
        }
        // Only one fix is needed, so updates stop right after it.
        fusedLocationProvider.disconnect();

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        branchesView.showLocation(latLng);
    }

    @Override
    public void onBindBranchViewAtPosition(int pos, BranchViewHolder holder, boolean isSelected) {

        Store store = branches.get(pos);

        // change background based on selection.
        if (isSelected) {

            // Drops the alpha byte of the main color and prefixes alpha 0x33, e.g. main color
            // 0xFF1E88E5 gives "#331E88E5", a faint tint for the selected row.
            int color = AppUtil.getColorMain(holder.itemView.getContext()) & 0x00FFFFFF;
            String hexColor = "#33" + String.format("%06X", color);
            holder.background.setBackgroundColor(Color.parseColor(hexColor));
        } else {
            holder.background.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
        }

        holder.container.setOnClickListener(new SelectBranchClickListener(holder, store));

        // name
        holder.name.setText(store.getAttributes().getName());

        // open/closed
        if (store.getAttributes().getOpen()) {
            holder.openClosedIcon.setColorFilter(Color.parseColor("#227D26"));
            holder.openClosed.setText(CacheUtil.getInstance().getTranslations("open_caps", "OPEN"));
            holder.openClosed.setTextColor(Color.parseColor("#227D26"));
        } else {
            holder.openClosedIcon.setColorFilter(Color.parseColor("#EC0E00"));
            holder.openClosed.setText(CacheUtil.getInstance().getTranslations("closed_caps", "CLOSED"));
            holder.openClosed.setTextColor(Color.parseColor("#EC0E00"));
        }

        // distance container click
        holder.distanceContainer.setOnClickListener(new BranchDirectionsClickListener(holder, store));

        // distance
        String distance = AppUtil.getDistance(store.getAttributes().getDistance());
        if (!distance.isEmpty()) {

            holder.distance.setText(distance);
            holder.distanceIcon.setVisibility(View.VISIBLE);
            holder.distance.setVisibility(View.VISIBLE);
        } else {
            holder.distanceIcon.setVisibility(View.GONE);
            holder.distance.setVisibility(View.GONE);
        }

        // call
        String telephone = store.getAttributes().getTelephone();
        if (telephone != null && !telephone.isEmpty()) {
            holder.telephone.setText(AppUtil.localize(telephone));
            holder.telephone.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the phone slot's space, unlike the GONE used for distance and hours.
            holder.telephone.setVisibility(View.INVISIBLE);
        }

        holder.telephone.setOnClickListener(new CallBranchClickListener(holder));

        // hours
        String workingHours = AppUtil.getOpeningHours(store);
        if (!workingHours.isEmpty()) {

            holder.hours.setText(workingHours);
            holder.hoursIcon.setVisibility(View.VISIBLE);
            holder.hours.setVisibility(View.VISIBLE);
        } else {
            holder.hoursIcon.setVisibility(View.GONE);
            holder.hours.setVisibility(View.GONE);
        }

        // Facility button
        holder.showFacility.setOnClickListener(new ToggleFacilitiesClickListener(holder));

        // HANDLE facilities.

        // check if we have facilities.
        if (store.getFacilities().size() > 0) {

            // Holders are recycled, so old facility rows are cleared before the current store's
            // facilities are inflated.
            holder.facilities.removeAllViews();
            for (Facility facility : store.getFacilities()) {
                LayoutInflater mInflater = (LayoutInflater) holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View facilityView = mInflater.inflate(R.layout.item_facility, null);

                TextView name = facilityView.findViewById(R.id.name);
                ImageView icon = facilityView.findViewById(R.id.icon);

                name.setTypeface(FontHandler.instance.regularFont);
                name.setText(facility.getAttributes().getName());

                String iconLink = facility.getAttributes().getIcon();
                // A missing, "null" or default icon path is replaced by a fixed default image.
                if (iconLink == null || iconLink.equalsIgnoreCase("null") || iconLink.isEmpty() || iconLink.toLowerCase().contains("default-image.png")) {
                    iconLink = "https://cdn.storefront.example/system/default-image.png";
                }

                Glide
                        .with(holder.context)
                        .load(iconLink)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.centerCropTransform())
                        .into(icon);

                // now add the view to the layout
                holder.facilities.addView(facilityView);
            }

            holder.showFacility.setVisibility(View.VISIBLE);

        } else {
            holder.showFacility.setVisibility(View.GONE);
            // Hides the facilities container so a recycled holder does not show the previous
            // store's list.
            holder.facilities.setVisibility(View.GONE);
        }

        // The toggle label follows the container's current visibility: "show" when hidden, "hide"
        // when visible.
        if (holder.facilities.getVisibility() == View.GONE) {
            holder.showFacility.setText(CacheUtil.getInstance().getTranslations("show_facility"));
        } else {
            holder.showFacility.setText(CacheUtil.getInstance().getTranslations("hide_facility"));
        }

        // border
        holder.border.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectBranch(String id) {
        branchesView.selectBranch(id);
    }

    @Override
    public void start() {
        branchesView.setupViews();
        branchesView.setupFonts();
        branchesView.setupTranslations();
    }

    @Override
    public void callBranch() {

        // Redials the last store chosen through callBranch(int).
        if (callBranch != null)
            branchesView.callBranch(callBranch);
    }


}
