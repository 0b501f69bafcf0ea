/*
 * Shows store branches as markers on a Google map, with a sliding list panel below it, and acts as
 * the view side of a presenter contract. onCreate binds the views and creates the presenter, and
 * onResume shows a loading dialog and starts the presenter on every resume. When the map first
 * becomes ready, the activity checks location settings and asks the presenter for branches;
 * showBranches, showLocation and showError then update the screen. Tapping a marker calls
 * selectBranch with the marker title, which keeps list selection and marker icons in step.
 * Location and phone permission results both arrive in onRequestPermissionsResult and are told
 * apart by request code.
 */
package com.ixravel.branches;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.ixravel.views.NestedScrollableViewHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.LinkedList;

public class BranchesActivity extends BaseActivity implements BranchesContract.View {

    /**
     * Filled by ButterKnife.bind in onCreate; each id is looked up as a required view, so a layout
     * missing one of these ids fails when binding.
     */
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.map_container)
    public ConstraintLayout mapContainer;
    @BindView(R.id.location)
    public RelativeLayout location;

    /**
     * Created in onCreate, but setPresenter can replace it.
     */
    public BranchesContract.Presenter branchesPresenter;
    /**
     * Null until the map fragment's async callback runs; onMapReady uses this null check so
     * first-time setup runs once.
     */
    public GoogleMap map;
    /**
     * One marker per branch, each titled with its store id so taps and selectBranch can map it
     * back to a store; null until showBranches runs.
     */
    public LinkedList<Marker> branchMarkers;
    /**
     * Default-pin marker at the user's position, paired with locationMarker; showLocation replaces
     * both on every call.
     */
    public Marker mapMarker;
    public Marker locationMarker;
    public BranchesRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branches);
        // Binds against the decor view after setContentView, so the layout's views already exist
        // when they are looked up.
        ButterKnife.bind(this, getWindow().getDecorView());
        branchesPresenter = new BranchesPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog stays up until showBranches or showError dismisses it.
        showLoadingDialog();
        branchesPresenter.start();
        // Set on every resume so the map container follows the current language: LTR for English,
        // RTL otherwise.
        if (mapContainer != null) {
            if (LocaleUtil.getInstance().isEnglish()) {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
    }

    @Override
    public void setupTranslations() {
        title.setText(CacheUtil.getInstance().getTranslations("our_branches"));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getMapAsync hands over the map later through the callback, so map setup and the first
        // data requests wait for onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.branches_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // map is null only on the first callback, so the settings check and
                    // getBranches(1) run once even if the callback fires again.
                    if (map == null) {
                        initializeLocation();
                        branchesPresenter.getBranches(1);
                    }
                    map = googleMap;
                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);
                    // The starting 230 dp bottom padding keeps map controls and camera centring
                    // clear of the panel until the panel changes state.
                    map.setPadding(0, 0, 0, AppUtil.dpToPx(BranchesActivity.this, 230));
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Marker titles hold store ids (set in showBranches); returning true
                            // consumes the tap, so the map skips its default info window and
                            // camera move.
                            selectBranch(marker.getTitle());
                            return true;
                        }
                    });
                }
            });
        }
        // Re-centres on the last shown user position when a location marker already exists.
        if (locationMarker != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(locationMarker.getPosition()));
        }
        slidingPanel.setScrollableViewHelper(new NestedScrollableViewHelper());
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Map bottom padding tracks panel height: 0 dp hidden, 110 collapsed, 260 anchored
                // and 370 expanded, so camera moves centre markers in the part of the map still
                // visible.
                switch (newState) {
                    case EXPANDED: {
                        map.setPadding(0, 0, 0, AppUtil.dpToPx(BranchesActivity.this, 370));
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        recyclerView.setLayoutParams(layoutParams);
                        recyclerView.setPadding(0, 0, 0, 0);
                        break;
                    }
                    // The collapsed list is fixed at 130 dp with 50 dp of bottom padding, leaving
                    // 80 dp for rows.
                    case COLLAPSED: {
                        map.setPadding(0, 0, 0, AppUtil.dpToPx(BranchesActivity.this, 110));
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                AppUtil.dpToPx(BranchesActivity.this, 130));
                        recyclerView.setLayoutParams(layoutParams);
                        recyclerView.setPadding(0, 0, 0, AppUtil.dpToPx(BranchesActivity.this, 50));
                        break;
                    }
                    case ANCHORED: {
                        map.setPadding(0, 0, 0, AppUtil.dpToPx(BranchesActivity.this, 260));
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                AppUtil.dpToPx(BranchesActivity.this, 220));
                        recyclerView.setLayoutParams(layoutParams);
                        recyclerView.setPadding(0, 0, 0, 0);
                        break;
                    }
                    // HIDDEN only resets map padding; the list keeps its last size and padding.
                    case HIDDEN: {
                        map.setPadding(0, 0, 0, 0);
                        break;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares the presenter, and selectBranch sets its selected index.
        adapter = new BranchesRecyclerViewAdapter(this, branchesPresenter);
        recyclerView.setAdapter(adapter);
        // The location button runs the whole settings and permission check again.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeLocation();
            }
        });
    }

    /**
     * Shared by the settings dialog and the fine-location permission request; onActivityResult and
     * onRequestPermissionsResult both route it to getLocation.
     */
    private static final int REQUEST_LOCATION = 1;

    /**
     * Asks Play services whether device settings allow a high-accuracy request every 60 s. If they
     * do, it goes straight to getLocation; if the user can fix them, it shows the system dialog,
     * whose result returns through onActivityResult.
     */
    public void initializeLocation() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(60000);
        locationRequest.setSmallestDisplacement(0);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .setAlwaysShow(true);
        SettingsClient client = LocationServices.getSettingsClient(this);

        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // Throws ApiException when the settings are not met, which skips getLocation.
                    task.getResult(ApiException.class);
                    getLocation();
                } catch (ApiException exception) {
                    exception.printStackTrace();
                    // Only RESOLUTION_REQUIRED leads anywhere; other status codes are only logged.
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            try {
                                resolvable.startResolutionForResult(BranchesActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException sendEx) {
                                sendEx.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * On API 23 and up without fine-location permission, it requests the permission and returns,
     * and the answer re-enters through onRequestPermissionsResult. Otherwise it hands a
     * FusedLocationProvider to the presenter.
     */
    public void getLocation() {
        if ((Build.VERSION.SDK_INT >= 23) && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            branchesPresenter.getLocation(new FusedLocationProvider(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calls getLocation whatever resultCode is, so a declined settings dialog still moves on
        // to the permission check.
        if (requestCode == REQUEST_LOCATION) {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission continues; a denial does nothing further. For
        // REQUEST_CALL_PHONE the presenter is asked to call again, because the first callBranch
        // attempt stopped at the permission request.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (requestCode == REQUEST_LOCATION) {
                getLocation();
            } else if (requestCode == REQUEST_CALL_PHONE) {
                branchesPresenter.callBranch();
            }
        }
    }

    @Override
    public void setupFonts() {
        title.setTypeface(FontHandler.instance.semiboldFont);
    }

    @Override
    public void selectBranch(String id) {
        // The selected row is the presenter's position for this id, and notifyDataSetChanged
        // redraws every row so the old highlight clears.
        adapter.selected = branchesPresenter.getBranchPosition(id);
        adapter.notifyDataSetChanged();
        // Every marker gets a fresh icon. The matching one gets the marker view with a distance
        // label, and the camera zooms to it at level 15. All others get the plain marker view,
        // which drops the label from an earlier selection.
        for (Marker marker : branchMarkers) {
            if (marker.getTitle() != null && marker.getTitle().equals(id)) {
                Store branch = branchesPresenter.getBranch(marker.getTitle());
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.marker_store, null);
                TextView distanceView = v.findViewById(R.id.distance);
                distanceView.setTypeface(FontHandler.instance.regularFont);
                String distance = AppUtil.getDistance(branch.getAttributes().getDistance());
                // An empty distance string hides the label with INVISIBLE, so the view keeps its
                // space in the icon.
                if (!distance.isEmpty()) {
                    distanceView.setText(distance);
                    distanceView.setVisibility(View.VISIBLE);
                } else {
                    distanceView.setVisibility(View.INVISIBLE);
                }
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.createDrawableFromView(this, v)));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15));
            } else {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.marker_store, null);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.createDrawableFromView(this, v)));
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void showBranches(LinkedList<Store> branches) {
        // The adapter is notified first; the branches argument is used here only to build markers.
        adapter.notifyDataSetChanged();
        // Old markers are removed from the map before the list is replaced, so reloading does not
        // stack duplicate markers.
        if (branchMarkers != null && branchMarkers.size() > 0) {
            for (Marker marker : branchMarkers) {
                marker.remove();
            }
        }
        branchMarkers = new LinkedList<>();
        for (Store store : branches) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.marker_store, null);
            MarkerOptions options = new MarkerOptions();
            // The store id as title links the marker back to its store in the tap listener and in
            // selectBranch.
            options.title(store.getId());
            options.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
            options.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.createDrawableFromView(this, v)));
            // Anchor (0.5, 1) puts the icon's bottom centre on the coordinate, like a pin point.
            options.anchor(0.5f, 1);
            branchMarkers.add(map.addMarker(options));
        }
        // Raising the panel to ANCHORED also triggers the matching map padding through the state
        // listener.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        dismissDialogs();
    }

    @Override
    public void showError(String error) {
        dismissDialogs();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("NewApi")
    @Override
    public void showLocation(LatLng latLng) {
        // Both old markers are removed, so repeated fixes leave a single pair on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        if (mapMarker != null) {
            mapMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.anchor(0.5f, 0.5f);
        // The location drawable is scaled to 95×95 px and centred on the position by anchor (0.5,
        // 0.5); the cast requires the drawable to be a BitmapDrawable.
        options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((BitmapDrawable)
                        getDrawable(R.drawable.marker_location)).getBitmap(),
                95,
                95,
                true)));
        locationMarker = map.addMarker(options);
        // A second, default-styled marker is placed at the same position.
        MarkerOptions options2 = new MarkerOptions();
        options2.position(latLng);
        mapMarker = map.addMarker(options2);
        // Zoom 13 shows a wider area than the level 15 used for a selected branch.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        // The location button appears only after the first position is shown.
        location.setVisibility(View.VISIBLE);
    }

    private static final int REQUEST_CALL_PHONE = 2;

    @Override
    public void callBranch(Store branch) {
        // Same permission flow as getLocation; without permission nothing is dialled yet, and
        // onRequestPermissionsResult asks the presenter to retry.
        if ((Build.VERSION.SDK_INT >= 23) && (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
            this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The number is trimmed and stripped of spaces, e.g. " 012 345 " becomes "tel:012345";
            // ACTION_CALL dials directly, so the CALL_PHONE check above must pass first.
            intent.setData(Uri.parse("tel:" + branch.getAttributes().getTelephone().trim().replace(" ", "")));
            startActivity(intent);
        }
    }

    @Override
    public void setPresenter(BranchesContract.Presenter presenter) {
        // Replaces the presenter made in onCreate; the adapter keeps whichever presenter it was
        // built with.
        branchesPresenter = presenter;
    }
}
