/*
 * Lets the user choose how an order is fulfilled (delivery, curbside, pickup or dine-in) and pick
 * the address or store for it, over a map that shows store markers and the user's position. The
 * fragment is the view half of a presenter pair. onViewCreated asks the presenter for order types,
 * addresses and stores, and the presenter answers through showOrderTypes, showAddresses and
 * showStores, which build the type tabs, address lists and map markers. selectOrderType then
 * switches panels using availability flags that showOrderTypes sets, and picking a store from the
 * list or a marker sets storesRecyclerViewAdapter.selected, which gates the confirm button. Chosen
 * types, stores and cars are read from and written to CacheUtil, and a successful choice pops the
 * screen with onBackPressed.
 */
package com.ixravel.order.views

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap.createScaledBitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.karazalbun.android.R
import com.mukesh.`AppUtil`.createDrawableFromView
import com.mukesh.`AppUtil`.dpToPx
import com.mukesh.`AppUtil`.getColorDrawable
import com.mukesh.`AppUtil`.vectorDrawableToBitmapDescriptor
import com.skydoves.balloon.ArrowConstraints
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.ixravel.base.BaseActivity
import com.ixravel.base.BaseFragment
import com.ixravel.cart.views.CartDialogFragment
import com.ixravel.location.FusedLocationProvider
import com.ixravel.main.MainActivity
import com.ixravel.order.OrderContract
import com.ixravel.order.OrderPresenter
import com.ixravel.order.adapters.AddressesRecyclerViewAdapter
import com.ixravel.order.adapters.StoresRecyclerViewAdapter
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar
import com.ixravel.util.AnimUtil
import com.ixravel.util.AuthUtil
import com.ixravel.util.CacheUtil
import com.ixravel.views.NestedScrollableViewHelper
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.LinkedList

class OrderTypeFragment : BaseFragment(), OrderContract.View {

    /**
     * Created in onCreate with this fragment as its view and replaceable through setPresenter. The
     * same instance is handed to the adapters and dialogs, so they all work on one set of
     * presenter data.
     */
    lateinit var orderPresenter: OrderContract.Presenter
    /**
     * Assigned only inside the onMapReady callback set up in setupViews; showLocation, showStores
     * and showStore(id) all draw through it.
     */
    lateinit var googleMap: GoogleMap

    @BindView(R.id.order_type_container)
    lateinit var orderTypeContainer: RelativeLayout

    @BindView(R.id.order_type_label)
    lateinit var orderTypeLabel: TextView

    @BindView(R.id.order_type_location)
    lateinit var orderTypeLocation: TextView

    @BindView(R.id.order_type_note_label)
    lateinit var orderTypeNoteLabel: TextView

    @BindView(R.id.order_type_note)
    lateinit var orderTypeNote: TextView

    /**
     * Shown only while DELIVERY is the resolved order type.
     */
    @BindView(R.id.delivery_container)
    lateinit var deliveryContainer: ConstraintLayout

    /**
     * Visible when the presenter reports zero addresses; selectOrderType reads this visibility
     * back to decide whether the address scroll view is shown.
     */
    @BindView(R.id.empty_addresses)
    lateinit var emptyAddresses: LinearLayout

    @BindView(R.id.empty_addresses_title)
    lateinit var emptyAddressesTitle: TextView

    @BindView(R.id.empty_addresses_subtitle)
    lateinit var emptyAddressesSubtitle: TextView

    @BindView(R.id.empty_addresses_message)
    lateinit var emptyAddressesMessage: TextView

    @BindView(R.id.empty_add)
    lateinit var emptyAdd: Button

    @BindView(R.id.bookmarked_addresses_label)
    lateinit var bookmarkedAddressesLabel: TextView

    @BindView(R.id.other_addresses_label)
    lateinit var otherAddressesLabel: TextView

    /**
     * Holds the delivery instructions and is shown only when the cached instructions are
     * non-empty.
     */
    @BindView(R.id.order_type_note_container)
    lateinit var orderTypeNoteContainer: MaterialCardView

    /**
     * Wraps the address and store lists; each order-type branch sets its visibility, and
     * showAddresses updates it again when new addresses arrive.
     */
    @BindView(R.id.nested_scroll_view)
    lateinit var nestedScrollView: NestedScrollView

    @BindView(R.id.bookmarked_addresses_recycler_view)
    lateinit var bookmarkedAddressesRecyclerView: RecyclerView
    /**
     * Created in setupViews, so notifyDataSetChanged calls on it must come after setupViews.
     */
    lateinit var bookmarkedAddressesAdapter: AddressesRecyclerViewAdapter

    @BindView(R.id.other_addresses_recycler_view)
    lateinit var otherAddressesRecyclerView: RecyclerView
    lateinit var otherAddressesAdapter: AddressesRecyclerViewAdapter

    @BindView(R.id.stores_recycler_view)
    lateinit var storesRecyclerView: RecyclerView
    /**
     * Its selected field is the index of the chosen store, with -1 meaning none. Every
     * confirm-button check in this class compares against -1.
     */
    lateinit var storesRecyclerViewAdapter: StoresRecyclerViewAdapter

    @BindView(R.id.add)
    lateinit var add: Button

    /**
     * Clicking reruns the location-settings check; showLocation swaps its icon and tints it once a
     * position is known.
     */
    @BindView(R.id.location)
    lateinit var location: FloatingActionButton

    @BindView(R.id.slidingPanel)
    lateinit var slidingPanel: SlidingUpPanelLayout

    /**
     * Holds one inflated tab per order type. Each tab's R.id.container view is tagged with its
     * OrderType so selectOrderType can match tabs by tag.
     */
    @BindView(R.id.types_container)
    lateinit var typesContainer: LinearLayout

    @BindView(R.id.confirm)
    lateinit var confirm: Button

    /**
     * Only one of curbsideLayout and nonCurbsideLayout is shown: curbside in CURBSIDE mode, the
     * non-curbside one in DELIVERY mode, and neither for pickup or dine-in.
     */
    @BindView(R.id.curbside_layout)
    lateinit var curbsideLayout: ConstraintLayout

    @BindView(R.id.non_curbside_layout)
    lateinit var nonCurbsideLayout: LinearLayout

    /**
     * The car views from here down to choose are filled by processCurbside from the cached
     * curbside car.
     */
    @BindView(R.id.car_color)
    lateinit var carColor: FrameLayout

    @BindView(R.id.plate_number)
    lateinit var plateNumber: TextView

    @BindView(R.id.color_image)
    lateinit var colorImage: CircleImageView

    @BindView(R.id.maker_color)
    lateinit var makerColor: FrameLayout

    @BindView(R.id.maker_image)
    lateinit var makerImage: CircleImageView

    @BindView(R.id.maker_other_text)
    lateinit var makerOtherText: TextView

    @BindView(R.id.no_car_label)
    lateinit var noCarLabel: TextView

    /**
     * Shows CHOOSE or REPLACE depending on whether a car is cached; its click listener is set in
     * the CURBSIDE branch of selectOrderType.
     */
    @BindView(R.id.choose)
    lateinit var choose: TextView

    /**
     * The user's position marker. showLocation removes the previous one before adding a new one,
     * so at most one is kept here.
     */
    var locationMarker: Marker? = null
    /**
     * One marker per store, titled with the store id. It is filled only while empty (see
     * showStores), and showStore(id) finds the selected store by comparing titles.
     */
    var storeMarkers = LinkedList<Marker>()
    /**
     * home, menu and cart come from the fragment arguments and are forwarded as extras when
     * AddressActivity is opened.
     */
    var home = false
    var menu = false
    var cart = false

    /**
     * Set by showOrderTypes. When true, selectOrderType writes the order-type label into the
     * MainActivity title, because no tab strip is shown.
     */
    var isSingleOrderType = false
    var bookmarkAddressDialogFragment: BookmarkAddressDialogFragment? = null
    /**
     * This class only ever sets these four flags to true, in showOrderTypes; selectOrderType reads
     * them to swap an unavailable type for an available one.
     */
    var isDeliveryAvailable = false
    var isCurbsideAvailable = false
    var isPickupAvailable = false
    var isDineInAvailable = false
    /**
     * The type that selectOrderType resolved last. showStore(success, ...) copies it into the
     * cache when a store choice succeeds.
     */
    var orderTypeSelected: OrderType? = null

    /**
     * Runs after unavailable items have been dropped from the cart. It shows a toast, re-applies
     * the order type through the presenter, then refreshes the cart badge and total on
     * MainActivity.
     */
    override fun deleteUnavailableItems() {
        showMessage(CacheUtil.getInstance().getTranslations("removed_item_cart_successfully", "Item removed from cart"))

        orderPresenter.setOrderType()

        // The outer try means a host that is not a MainActivity, or a detached fragment, only logs
        // a stack trace instead of crashing.
        try {
            val act = activity as MainActivity
            // The inner try keeps a failing quantity refresh from skipping the total-price refresh
            // below it.
            try {
                act.mainPresenter.getCartQuantity()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The safe calls skip the total refresh when the cart fragment or its presenter is
            // null.
            act.cartFragment?.cartPresenter?.getTotalPrice(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds, but does not show, a small tooltip: top arrow aligned to its anchor, 12sp black
     * centered text on the bg_popup background, fading in and dismissing itself after 2000 ms. It
     * dereferences activity with !!, so it may only be called while attached; showOrderTypes is
     * the caller that shows it below a tab.
     */
    @SuppressLint("DefaultLocale")
    fun getBalloon(message: String): Balloon {
        val balloon = Balloon.Builder(activity!!)
                .setArrowSize(6)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
                .setPaddingLeft(5)
                .setPaddingTop(2)
                .setPaddingBottom(2)
                .setPaddingRight(5)
                .setAlpha(1F)
                .setArrowColor(ContextCompat.getColor(activity!!, R.color.white))
                .setTextGravity(Gravity.CENTER)
                .setTextSize(12f)
                .setTextTypeface(
                        ResourcesCompat.getFont(activity!!, R.font.cairo_regular)!!
                )
                .setCornerRadius(4f)
                .setAutoDismissDuration(2000L)
                .setText(message)
                .setTextColor(ContextCompat.getColor(activity!!, R.color.black))
                .setBackgroundDrawable(resources.getDrawable(R.drawable.bg_popup)?.mutate())
                .setBalloonAnimation(BalloonAnimation.FADE)
                .build()

        return balloon
    }

    /**
     * On API 23 and up, a missing fine-location permission triggers a permission request with
     * request code 1. Otherwise, and always below API 23, the presenter is asked for a position
     * through a new FusedLocationProvider.
     */
    fun getLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // While the permission is missing, the cached OrderLatitude and OrderLongitude
                // strings are reset to "0.0", each through its own editor and apply.
                val editor = CacheUtil.getInstance().cacheSharedPreferences.edit()
                editor.putString("OrderLatitude", "0.0").apply()
                val editor2 = CacheUtil.getInstance().cacheSharedPreferences.edit()
                editor2.putString("OrderLongitude", "0.0").apply()
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            } else
                orderPresenter.getLocation(FusedLocationProvider(activity))
        } else
            orderPresenter.getLocation(FusedLocationProvider(activity))
    }

    /**
     * Checks whether the device location settings can serve a high-accuracy request. If they can,
     * it continues to getLocation. If they need the user to change something, the system
     * resolution dialog is shown; any other failure status is only printed.
     */
    fun initializeLocation() {
        val locationRequest = LocationRequest()
        // 1000 * 60 * 1 = 60000 ms, so both the interval and the fastest interval are one minute;
        // a displacement of 0 means no minimum movement.
        locationRequest.interval = (1000 * 60 * 1).toLong()
        locationRequest.fastestInterval = (1000 * 60 * 1).toLong()
        locationRequest.smallestDisplacement = 0f
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val locationRequests = ArrayList<LocationRequest>()
        locationRequests.add(locationRequest)

        val settingsClient = LocationServices.getSettingsClient(activity!!)
        val task = settingsClient!!.checkLocationSettings(LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build())
        // The listener runs on the main thread, so getLocation and the resolution dialog start
        // from the UI thread.
        task!!.addOnCompleteListener(TaskExecutors.MAIN_THREAD, OnCompleteListener {
            try {
                // getResult with ApiException::class.java rethrows a failed check as an
                // ApiException, which sends control to the status-code switch below.
                it.getResult(ApiException::class.java)
                getLocation()
            } catch (exception: ApiException) {
                exception.printStackTrace()
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        val resolvableApiException = exception as ResolvableApiException
                        // The resolution is started on the activity with request code 1, so the
                        // outcome goes to the activity's result handling, not to this fragment's
                        // onActivityResult.
                        resolvableApiException.startResolutionForResult(this@OrderTypeFragment.activity!!, 1)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Forwards analytics to MainActivity. It does nothing when detached, and the cast assumes the
     * host is a MainActivity.
     */
    override fun logEvent(eventName: String?, attributes: HashMap<String, String>?, metricsAttributes: String?, orderTotal: Double) {
        if (activity != null) {
            (activity!! as MainActivity).logEventAttributesMetric(eventName, attributes, metricsAttributes, orderTotal)
        }
    }

    /**
     * Only request code 999 is handled, whatever the result code: the curbside car section and
     * confirm state are rebuilt from the cached car.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999)
            processCurbside()
    }

    /**
     * retainInstance keeps this instance, including its presenter and flags, across configuration
     * changes. The presenter is built here so it exists before onViewCreated calls it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        orderPresenter = OrderPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_order_type, container, false)
        // Binding must finish before any bound view is used; every @BindView field depends on this
        // call.
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * The order matters: show a loader, start the presenter, read the argument flags, ask for
     * order types, addresses and stores, then apply the cached order type. Until showOrderTypes
     * has run, every availability flag is false. In that state a cached NONE stays NONE, because
     * no fallback branch matches, and DELIVERY falls through to DINE_IN.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).showLoadingDialog()

        orderPresenter.start()

        // Keys missing from the arguments leave home, menu and cart at false.
        arguments?.let {
            if (it.containsKey("home"))
                home = it.getBoolean("home")
            if (it.containsKey("menu"))
                menu = it.getBoolean("menu")
            if (it.containsKey("cart"))
                cart = it.getBoolean("cart")
        }

        orderPresenter.getOrderTypes()

        orderPresenter.getAddresses(false)

        orderPresenter.getStores(1)

        selectOrderType(CacheUtil.getInstance().getOrderType())
    }

    /**
     * Enables confirm only when a store is selected (index not -1) and a curbside car is cached,
     * using the main color when enabled and grey #B5B5B5 otherwise. With a car it shows REPLACE,
     * the plate, the maker and the color swatch; without one it shows the no-car label and CHOOSE.
     */
    fun processCurbside() {
        val car: CustomerCar? = CacheUtil.getInstance().getCurbsideCar()

        confirm.setBackgroundColor(Color.parseColor(if (storesRecyclerViewAdapter.selected != -1 && car != null) CacheUtil.getInstance().getColorMain() else "#B5B5B5"))
        confirm.setFocusable(storesRecyclerViewAdapter.selected != -1 && car != null)
        confirm.setClickable(storesRecyclerViewAdapter.selected != -1 && car != null)

        if (car != null) {
            choose.text = CacheUtil.getInstance().getTranslations("replace", "REPLACE").uppercase()

            carColor.visibility = View.VISIBLE
            plateNumber.visibility = View.VISIBLE
            makerColor.visibility = View.VISIBLE
            noCarLabel.visibility = View.GONE

            // An empty or null plate falls back to the maker name, so something readable is always
            // shown in that slot.
            plateNumber.text = if (car.attributes.plateNumber == null || car.attributes.plateNumber.isEmpty()) car.attributes.carMakerName else car.attributes.plateNumber

            // A car with no maker id shows the maker name as text instead of a logo image.
            if (car.attributes.carMakerId == null || car.attributes.carMakerId.isEmpty()) {
                makerImage.visibility = View.GONE
                makerOtherText.visibility = View.VISIBLE
                makerOtherText.text = car.attributes.carMakerName
            } else {
                makerImage.visibility = View.VISIBLE
                makerOtherText.visibility = View.GONE

                var imageURI = car.attributes.carMakerImageUri

                // The "null" check ignores case, so "NULL" or "Null" also fall back to the default
                // image, as do empty URIs and URIs already pointing at default-image.png.
                if (imageURI == null || imageURI.equals("null", true) || imageURI.isEmpty() || imageURI.lowercase().contains("default-image.png"))
                    imageURI = "https://cdn.media-host.example/system/default-image.png"

                // Loads the maker logo at 80x80 with centerInside and full disk caching. Both
                // listener methods return false, so Glide still applies its normal success and
                // failure handling to makerImage.
                Glide.with(activity!!)
                        .asDrawable()
                        .load(imageURI)
                        .apply(RequestOptions().override(80, 80))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.centerInsideTransform())
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        })
                        .into(makerImage)
            }

            // Any leading "#" is stripped and one is added back, so "1A2B3C" and "#1A2B3C" both
            // become "#1A2B3C" before the swatch drawable is built.
            colorImage.setImageDrawable(getColorDrawable("#" + car.attributes.color.replace("#", "")))
        } else {
            noCarLabel.visibility = View.VISIBLE
            carColor.visibility = View.GONE
            plateNumber.visibility = View.GONE
            makerColor.visibility = View.GONE

            choose.text = CacheUtil.getInstance().getTranslations("choose", "CHOOSE").uppercase()
        }
    }

    /**
     * Called once a delivery address is saved. The cached curbside car is cleared unless the
     * cached type is CURBSIDE; then dialogs close, an OrderTypeSelection event with a Delivery key
     * is logged and the screen is closed with a back press.
     */
    override fun saveAddress(deliveryAddress: String) {
        if (CacheUtil.getInstance().getOrderType() != OrderType.CURBSIDE)
            CacheUtil.getInstance().setCurbsideCar(null)

        (activity as BaseActivity).dismissDialogs()

        val map = HashMap<String, String>()
        map["Delivery"] = deliveryAddress
        logEvent("OrderTypeSelection", map, null, 0.0)

        activity!!.onBackPressed()
    }

    /**
     * Both address callbacks behave the same: show a loader, put the address's first line in the
     * header and ask the presenter to resolve a store for that address.
     */
    override fun selectAddressHome(address: Address) {
        (activity as BaseActivity).showLoadingDialog()
        orderTypeLocation.text = address.getAttributes().getLine1()
        orderPresenter.getStore(address)
    }

    override fun selectAddressOther(address: Address) {
        (activity as BaseActivity).showLoadingDialog()
        orderTypeLocation.text = address.getAttributes().getLine1()
        orderPresenter.getStore(address)
    }

    /**
     * Resolves the requested type against availability. NONE becomes the first available of
     * delivery, curbside, pickup and dine-in, or stays NONE. An unavailable DELIVERY becomes
     * curbside, then pickup, else DINE_IN. An unavailable PICKUP becomes delivery, then curbside,
     * else DINE_IN. An unavailable DINE_IN becomes delivery, then curbside, else PICKUP. CURBSIDE
     * and null pass through unchanged. For example, PICKUP with only curbside and dine-in
     * available resolves to CURBSIDE.
     */
    fun selectOrderType(type: OrderType?) {
        var orderType = type

        if (orderType == OrderType.NONE) {
            if (isDeliveryAvailable)
                orderType = OrderType.DELIVERY
            else if (isCurbsideAvailable)
                orderType = OrderType.CURBSIDE
            else if (isPickupAvailable)
                orderType = OrderType.PICKUP
            else if (isDineInAvailable)
                orderType = OrderType.DINE_IN
        } else if (orderType == OrderType.DELIVERY) {
            if (!isDeliveryAvailable)
                if (isCurbsideAvailable)
                    orderType = OrderType.CURBSIDE
                else if (isPickupAvailable)
                    orderType = OrderType.PICKUP
                else
                    orderType = OrderType.DINE_IN
        } else if (orderType == OrderType.PICKUP) {
            if (!isPickupAvailable)
                if (!isDeliveryAvailable)
                    if (isCurbsideAvailable)
                        orderType = OrderType.CURBSIDE
                    else
                        orderType = OrderType.DINE_IN
                else
                    orderType = OrderType.DELIVERY
        } else if (orderType == OrderType.DINE_IN) {
            if (!isDineInAvailable)
                if (!isDeliveryAvailable)
                    if (isCurbsideAvailable)
                        orderType = OrderType.CURBSIDE
                    else
                        orderType = OrderType.PICKUP
                else
                    orderType = OrderType.DELIVERY
        }

        // Restyles every tab. The tab whose container tag equals the resolved type gets width 0
        // and weight 1 so it stretches; all others wrap their content. Every tab gets 8dp side
        // margins, and only the stretched tab shows its label.
        for (i in 0 until typesContainer.childCount) {
            val view = typesContainer.getChildAt(i)
            val typeGroup = view.findViewById<ViewGroup>(R.id.container)
            val label = view.findViewById<TextView>(R.id.label)
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            if (typeGroup.tag == orderType)
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)

            layoutParams.setMargins(dpToPx(activity, 8), 0, dpToPx(activity, 8), 0)
            view.layoutParams = layoutParams

            label.visibility = if (typeGroup.tag == orderType) View.VISIBLE else View.GONE

            layoutParams.setMargins(dpToPx(activity, 8), 0, dpToPx(activity, 8), 0)
            view.layoutParams = layoutParams

            label.visibility = if (typeGroup.tag == orderType) View.VISIBLE else View.GONE
        }

        // Stays empty when the resolved type matches no branch (NONE or null), so the title would
        // then be set to an empty string.
        var label = ""

        // In delivery mode the confirm button is hidden; the address lists and delivery container
        // are shown on a white background.
        if (orderType == OrderType.DELIVERY) {
            curbsideLayout.visibility = View.GONE
            nonCurbsideLayout.visibility = View.VISIBLE

            bookmarkedAddressesAdapter.notifyDataSetChanged()
            otherAddressesAdapter.notifyDataSetChanged()

            confirm.visibility = View.GONE
            // Posted rather than run at once, so the panel work happens on a later pass of the UI
            // thread's message queue.
            slidingPanel.post(SlidingPanelDelivery(this))
            orderTypeContainer.setBackgroundColor(ContextCompat.getColor(activity!!, android.R.color.white))
            deliveryContainer.visibility = View.VISIBLE
            orderTypeLabel.text = CacheUtil.getInstance().getTranslations("deliver_to_caps")

            // The header prefers the cached order address with its instructions, then the cached
            // delivery address string with its instructions, then a "No Address Found" text. The
            // note card appears only when the instructions are non-empty.
            if (CacheUtil.getInstance().getOrderAddress() != null) {
                orderTypeLocation.text = CacheUtil.getInstance().getOrderAddress().getAttributes().getLine1()
                if (!CacheUtil.getInstance().getOrderAddress().getAttributes().getInstructions().isEmpty()) {
                    orderTypeNote.text = CacheUtil.getInstance().getOrderAddress().getAttributes().getInstructions()
                    orderTypeNoteContainer.visibility = View.VISIBLE
                } else
                    orderTypeNoteContainer.visibility = View.GONE
            } else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
                orderTypeLocation.text = CacheUtil.getInstance().getOrderDeliveryAddress()
                if (!CacheUtil.getInstance().getOrderDeliveryInstructions().isEmpty()) {
                    orderTypeNote.text = CacheUtil.getInstance().getOrderDeliveryInstructions()
                    orderTypeNoteContainer.visibility = View.VISIBLE
                } else
                    orderTypeNoteContainer.visibility = View.GONE
            } else {
                orderTypeLocation.text = CacheUtil.getInstance().getTranslations("no_address_found", "No Address Found")
                orderTypeNoteContainer.visibility = View.GONE
            }

            // The address list shows only when the empty state is hidden and the user is either
            // signed out or has at least one address. A signed-in user with zero addresses gets
            // GONE.
            nestedScrollView.visibility = if (emptyAddresses.visibility == View.GONE && (!AuthUtil.instance.isSignedIn() || orderPresenter.getAddressesCount() > 0)) View.VISIBLE else View.GONE
            location.visibility = View.GONE
            (activity as BaseActivity).dismissDialogs()

            label = CacheUtil.getInstance().getTranslations("delivery")
        } else if (orderType == OrderType.PICKUP) {
            curbsideLayout.visibility = View.GONE
            nonCurbsideLayout.visibility = View.GONE

            confirm.setBackgroundColor(Color.parseColor(if (storesRecyclerViewAdapter.selected != -1) CacheUtil.getInstance().getColorMain() else "#B5B5B5"))
            confirm.setFocusable(storesRecyclerViewAdapter.selected != -1)
            confirm.setClickable(storesRecyclerViewAdapter.selected != -1)

            confirm.visibility = View.VISIBLE

            storesRecyclerViewAdapter.notifyDataSetChanged()
            slidingPanel.post(SlidingPanelPickup(this))
            orderTypeContainer.setBackgroundColor(ContextCompat.getColor(activity!!, android.R.color.transparent))
            deliveryContainer.visibility = View.GONE
            orderTypeLabel.text = CacheUtil.getInstance().getTranslations("pickup_from_caps")

            // The else pairs with the inner if. When the cached type is not already PICKUP the
            // header text is left as it was, and when it is PICKUP with no cached store "No branch
            // picked" is shown.
            if (CacheUtil.getInstance().getOrderType() == OrderType.PICKUP)
                if (CacheUtil.getInstance().getOrderStore() != null)
                    orderTypeLocation.text = CacheUtil.getInstance().getOrderStore().getAttributes().getName()
                else
                    orderTypeLocation.text = CacheUtil.getInstance().getTranslations("no_branch_picked", "No branch picked")

            orderTypeNoteContainer.visibility = View.GONE

            nestedScrollView.visibility = View.GONE
            location.visibility = View.VISIBLE
            (activity as BaseActivity).dismissDialogs()

            label = CacheUtil.getInstance().getTranslations("pickup")
        } else if (orderType == OrderType.DINE_IN) {
            curbsideLayout.visibility = View.GONE
            nonCurbsideLayout.visibility = View.GONE

            confirm.setBackgroundColor(if (storesRecyclerViewAdapter.selected != -1) Color.parseColor(CacheUtil.getInstance().getColorMain()) else Color.parseColor("#B5B5B5"))
            confirm.setFocusable(storesRecyclerViewAdapter.selected != -1)
            confirm.setClickable(storesRecyclerViewAdapter.selected != -1)

            confirm.visibility = View.VISIBLE

            storesRecyclerViewAdapter.notifyDataSetChanged()
            slidingPanel.post(SlidingPanelDineIn(this))
            orderTypeContainer.setBackgroundColor(ContextCompat.getColor(activity!!, android.R.color.transparent))
            deliveryContainer.visibility = View.GONE
            orderTypeLabel.text = CacheUtil.getInstance().getTranslations("dine_in_at_caps")

            // As in pickup, the header is rewritten only when the cached type is already DINE_IN.
            if (CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN)
                if (CacheUtil.getInstance().getOrderStore() != null)
                    orderTypeLocation.text = CacheUtil.getInstance().getOrderStore().getAttributes().getName()
                else
                    orderTypeLocation.text = CacheUtil.getInstance().getTranslations("no_branch_picked", "No branch picked")

            orderTypeNoteContainer.visibility = View.GONE

            nestedScrollView.visibility = View.VISIBLE
            location.visibility = View.VISIBLE
            confirm.setBackgroundColor(if (storesRecyclerViewAdapter.selected != -1) Color.parseColor(CacheUtil.getInstance().getColorMain()) else Color.parseColor("#B5B5B5"))
            confirm.setFocusable(storesRecyclerViewAdapter.selected != -1)
            confirm.setClickable(storesRecyclerViewAdapter.selected != -1)
            confirm.visibility = View.VISIBLE
            (activity as BaseActivity).dismissDialogs()

            label = CacheUtil.getInstance().getTranslations("dine_in")
        } else if (orderType == OrderType.CURBSIDE) {
            curbsideLayout.visibility = View.VISIBLE
            nonCurbsideLayout.visibility = View.GONE

            confirm.visibility = View.VISIBLE

            storesRecyclerViewAdapter.notifyDataSetChanged()
            slidingPanel.post(SlidingPanelCurbside(this))
            orderTypeContainer.setBackgroundColor(ContextCompat.getColor(activity!!, android.R.color.transparent))
            deliveryContainer.visibility = View.GONE
            orderTypeNoteContainer.visibility = View.GONE

            nestedScrollView.visibility = View.GONE
            location.visibility = View.VISIBLE
            (activity as BaseActivity).dismissDialogs()

            // The choose listener is set each time curbside is selected, replacing any earlier
            // listener on that view.
            choose.setOnClickListener(CurbsideChooseClick(this))
            processCurbside()

            label = CacheUtil.getInstance().getTranslations("curbside_pickup_caps", "CURBSIDE").uppercase()
        }

        // Kept so a later successful store result can store exactly the type resolved here.
        orderTypeSelected = orderType

        Log.e("===OrderTypeSelected:", "AA" + orderType)

        // The title changes only in single-type mode; a host that is not a MainActivity only
        // prints the exception.
        try {
            if (isSingleOrderType)
                (activity as MainActivity).title.text = label.uppercase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-null store puts its name in the header and highlights its marker. The position is
     * stored even when it is -1, and confirm follows it. In CURBSIDE mode a second check then
     * overrides that state, so enablement depends only on whether a car is cached.
     */
    override fun selectStore(position: Int, store: Store?) {
        if (store != null) {
            orderTypeLocation.text = store.getAttributes().getName()
            showStore(store.getId())
        }

        storesRecyclerViewAdapter.selected = position
        storesRecyclerViewAdapter.notifyDataSetChanged()

        confirm.setBackgroundColor(if (storesRecyclerViewAdapter.selected != -1) Color.parseColor(CacheUtil.getInstance().getColorMain()) else Color.parseColor("#B5B5B5"))
        confirm.isFocusable = storesRecyclerViewAdapter.selected != -1
        confirm.isClickable = storesRecyclerViewAdapter.selected != -1

        if (CacheUtil.getInstance().getOrderType() == OrderType.CURBSIDE) {
            confirm.setBackgroundColor(if (CacheUtil.getInstance().getCurbsideCar() != null) Color.parseColor(CacheUtil.getInstance().getColorMain()) else Color.parseColor("#B5B5B5"))
            confirm.isFocusable = CacheUtil.getInstance().getCurbsideCar() != null
            confirm.isClickable = CacheUtil.getInstance().getCurbsideCar() != null
        }
    }

    /**
     * Throws ClassCastException when given anything that is not an OrderContract.Presenter.
     */
    override fun setPresenter(presenter: Any?) {
        this.orderPresenter = presenter as OrderContract.Presenter
    }

    override fun setupFonts() {
    }

    /**
     * Each text comes from the cached translations with an English default. choose is reset to
     * CHOOSE here, and processCurbside may later switch it to REPLACE.
     */
    override fun setupTranslations() {
        noCarLabel.text = CacheUtil.getInstance().getTranslations("no_car_chosen_yet", "No car chosen yet, please tap here to choose a car")
        choose.text = CacheUtil.getInstance().getTranslations("choose", "CHOOSE").uppercase()

        orderTypeNoteLabel.text = CacheUtil.getInstance().getTranslations("note_to_driver_caps", "NOTE TO DRIVER")

        emptyAddressesTitle.text = CacheUtil.getInstance().getTranslations("no_previous_address_found", "No previous address found")
        emptyAddressesSubtitle.text = CacheUtil.getInstance().getTranslations("you_dont_have_any_addresses_saved_yet", "You don\u2019t have any address saved yet.")
        emptyAddressesMessage.text = CacheUtil.getInstance().getTranslations("press_on_the_button_to_add_one", "Press on the button to add one")
        emptyAdd.text = CacheUtil.getInstance().getTranslations("add_new_address_caps", "ADD NEW ADDRESS")

        add.text = CacheUtil.getInstance().getTranslations("add_a_new_address_plus", "ADD A NEW ADDRESS")
        bookmarkedAddressesLabel.text = CacheUtil.getInstance().getTranslations("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES")
        otherAddressesLabel.text = CacheUtil.getInstance().getTranslations("previously_used_caps", "PREVIOUSLY USED")

        confirm.text = CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM")
    }

    /**
     * Wires the map, the buttons and the three list adapters. The adapters are created here, which
     * is why every notifyDataSetChanged elsewhere assumes this has already run.
     */
    override fun setupViews() {
        slidingPanel.setScrollableViewHelper(NestedScrollableViewHelper())

        (childFragmentManager.findFragmentById(R.id.order_type_map) as SupportMapFragment).getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap?) {
                googleMap = map!!

                googleMap.uiSettings.isCompassEnabled = false

                googleMap.uiSettings.isZoomControlsEnabled = false

                googleMap.uiSettings.isMapToolbarEnabled = false

                googleMap.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
                    override fun onMapLoaded() {
                        initializeLocation()

                        googleMap.setPadding(0, 0, 0, dpToPx(activity, 255))
                    }
                })

                // A marker tap turns the marker title (the store id) into a list position, selects
                // that row and sets confirm like selectStore, also hiding confirm when the id is
                // not found. Returning true consumes the tap, so the map's default info window and
                // camera move are skipped.
                googleMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker): Boolean {
                        val selected = orderPresenter.getStorePosition(marker.title)
                        storesRecyclerViewAdapter.selected = selected
                        storesRecyclerViewAdapter.notifyDataSetChanged()

                        confirm.setBackgroundColor((if (selected != -1) 0 else View.GONE))
                        confirm.setBackgroundColor(if (selected != -1) Color.parseColor(CacheUtil.getInstance().getColorMain()) else Color.parseColor("#B5B5B5"))
                        confirm.isFocusable = selected != -1
                        confirm.isClickable = selected != -1
                        confirm.visibility = if (selected != -1) View.VISIBLE else View.GONE

                        if (CacheUtil.getInstance().getOrderType() == OrderType.CURBSIDE) {
                            confirm.setBackgroundColor(if (CacheUtil.getInstance().getCurbsideCar() != null) Color.parseColor(CacheUtil.getInstance().getColorMain()) else Color.parseColor("#B5B5B5"))
                            confirm.isFocusable = CacheUtil.getInstance().getCurbsideCar() != null
                            confirm.isClickable = CacheUtil.getInstance().getCurbsideCar() != null
                        }

                        showStore(marker.title)

                        return true
                    }
                })
            }
        })

        location.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                initializeLocation()
            }
        })

        emptyAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The empty-state button reuses the add button's handler, so both open the same
                // screen.
                add.performClick()
            }
        })

        // Opens AddressActivity, carrying the home, menu and cart flags, with custom enter
        // animations.
        add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Log.e("AAAAGOTOADdress", "AAA")
                val intent = Intent(context, AddressActivity::class.java)
                intent.putExtra("home", home)
                intent.putExtra("menu", menu)
                intent.putExtra("cart", cart)
                startActivity(intent)
                requireActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS())
            }
        })

        // The two address adapters share the presenter and differ only in their third constructor
        // argument.
        bookmarkedAddressesRecyclerView.layoutManager = LinearLayoutManager(activity)
        bookmarkedAddressesAdapter = AddressesRecyclerViewAdapter(activity, orderPresenter, true, false)
        bookmarkedAddressesRecyclerView.adapter = bookmarkedAddressesAdapter

        otherAddressesRecyclerView.layoutManager = LinearLayoutManager(activity)
        otherAddressesAdapter = AddressesRecyclerViewAdapter(activity, orderPresenter, false, false)
        otherAddressesRecyclerView.adapter = otherAddressesAdapter

        storesRecyclerView.layoutManager = LinearLayoutManager(activity)
        storesRecyclerViewAdapter = StoresRecyclerViewAdapter(activity, orderPresenter)
        storesRecyclerView.adapter = storesRecyclerViewAdapter

        confirm.setOnClickListener(OrderTypeFragmentClickListener(this))
    }

    /**
     * The empty state shows when the presenter has no addresses. The header is refreshed only when
     * the cached type is NONE or DELIVERY, in the same priority order as selectOrderType. Unlike
     * there, the list is hidden whenever the count is zero, whether or not the user is signed in.
     * Each label and list shows only when its own list is non-empty.
     */
    override fun showAddresses(bookmarked: LinkedList<Address>, others: LinkedList<Address>) {
        emptyAddresses.visibility = if (orderPresenter.getAddressesCount() > 0) View.GONE else View.VISIBLE

        if (CacheUtil.getInstance().getOrderType() == OrderType.NONE || CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY) {

            if (CacheUtil.getInstance().getOrderAddress() != null) {
                orderTypeLocation.text = CacheUtil.getInstance().getOrderAddress().getAttributes().getLine1()
                if (!CacheUtil.getInstance().getOrderAddress().getAttributes().getInstructions().isEmpty()) {
                    orderTypeNote.text = CacheUtil.getInstance().getOrderAddress().getAttributes().getInstructions()
                    orderTypeNoteContainer.visibility = View.VISIBLE
                } else
                    orderTypeNoteContainer.visibility = View.GONE
            } else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
                orderTypeLocation.text = CacheUtil.getInstance().getOrderDeliveryAddress()
                if (!CacheUtil.getInstance().getOrderDeliveryInstructions().isEmpty()) {
                    orderTypeNote.text = CacheUtil.getInstance().getOrderDeliveryInstructions()
                    orderTypeNoteContainer.visibility = View.VISIBLE
                } else
                    orderTypeNoteContainer.visibility = View.GONE
            } else {
                orderTypeLocation.text = CacheUtil.getInstance().getTranslations("no_address_found", "No Address Found")
                orderTypeNoteContainer.visibility = View.GONE
            }

            nestedScrollView.visibility = if (emptyAddresses.visibility != View.GONE || orderPresenter.getAddressesCount() <= 0) View.GONE else View.VISIBLE
        }

        bookmarkedAddressesAdapter.notifyDataSetChanged()
        bookmarkedAddressesLabel.visibility = if (bookmarked.size > 0) View.VISIBLE else View.GONE
        bookmarkedAddressesRecyclerView.visibility = if (bookmarked.size > 0) View.VISIBLE else View.GONE

        otherAddressesAdapter.notifyDataSetChanged()
        otherAddressesLabel.visibility = if (others.size > 0) View.VISIBLE else View.GONE
        otherAddressesRecyclerView.visibility = if (others.size > 0) View.VISIBLE else View.GONE
    }

    override fun showDriver(location: LatLng) {
    }

    /**
     * Closes any open bookmark dialog before showing the error, so the alert is not stacked behind
     * it.
     */
    override fun showError(error: String?) {
        if (bookmarkAddressDialogFragment != null)
            bookmarkAddressDialogFragment!!.dismiss()
        (activity as BaseActivity).showAlertDialog("", error)
    }

    /**
     * Turns the locate button on and tints it, then replaces the position marker. The marker
     * bitmap is scaled to 110x110 px and recolored to the main color, keeping its alpha, and
     * centered on the point; the camera then animates to zoom 11. Any exception, for example from
     * a map that is not ready yet, is printed.
     */
    override fun showLocation(isNew: Boolean, location: LatLng, address: String?) {
        try {
            this.location.setImageResource(R.drawable.ic_location_enabled)

            this.location.setColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()))

            if (locationMarker != null)
                locationMarker!!.remove()

            val locationMarker = MarkerOptions()
                    .position(location)
                    .icon(fromBitmap(
                            createScaledBitmap(
                                    (activity!!.getDrawable(R.drawable.marker_location) as BitmapDrawable).bitmap, 110, 110, true
                            ).run {
                                // The bitmap is drawn onto its own canvas with an SRC_IN filter,
                                // so every opaque pixel takes the main color while transparent
                                // pixels stay transparent.
                                Canvas(this).apply {
                                    drawBitmap(this@run, 0f, 0f, Paint().apply {
                                        colorFilter = PorterDuffColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN)
                                    })
                                }
                                this
                            }
                    ))
                    .anchor(.5f, .5f)

            this.locationMarker = googleMap.addMarker(locationMarker)

            googleMap.animateCamera(newLatLngZoom(location, 11f))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Dialogs are closed first so the toast is not hidden behind a loader.
     */
    override fun showMessage(message: String?) {
        (activity as BaseActivity).dismissDialogs()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun showOrder(order: OrderDetails) {
    }

    override fun showOrders() {
    }

    override fun showOrderStatuses(statuses: LinkedList<OrderStatus>) {
    }

    /**
     * With more than one type in the argument, the tabs are rebuilt from the application's cached
     * order types, not from the argument set. Each tab gets its icon, label and availability flag,
     * the first one stretches, and hint balloons appear under tabs. With one type, only the flags
     * are set; with zero, none are. In both of those cases the strip is hidden and single-type
     * mode is turned on.
     */
    @SuppressLint("InflateParams")
    override fun showOrderTypes(orderTypes: LinkedHashSet<OrderType>) {
        if (orderTypes.size > 1) {
            isSingleOrderType = false

            typesContainer.visibility = View.VISIBLE
            typesContainer.removeAllViews()

            var index = 0
            for (orderType in CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes()) {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_order_type, typesContainer, false)
                val card = view.findViewById<FrameLayout>(R.id.card)
                var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // A child count of 0 means this is the first tab being added, so it gets the
                // stretched layout and a visible label.
                if (typesContainer.childCount == 0)
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)

                layoutParams.setMargins(dpToPx(activity, 8), 0, dpToPx(activity, 8), 0)
                card.layoutParams = layoutParams

                val typeGroup = view.findViewById<ViewGroup>(R.id.container)
                // The tag is what selectOrderType later compares against the resolved type.
                typeGroup.tag = orderType
                typeGroup.setOnClickListener(TypeClickListener(this, orderType))
                val icon = view.findViewById<ImageView>(R.id.icon)
                val label = view.findViewById<TextView>(R.id.label)

                icon.setColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()))
                if (orderType == OrderType.DELIVERY) {
                    icon.setImageResource(R.drawable.ic_delivery)
                    label.text = CacheUtil.getInstance().getTranslations("delivery")
                    isDeliveryAvailable = true
                } else if (orderType == OrderType.CURBSIDE) {
                    icon.setImageResource(R.drawable.ic_curbside)
                    label.text = CacheUtil.getInstance().getTranslations("curbside_pickup_caps", "CURBSIDE")
                    isCurbsideAvailable = true
                } else if (orderType == OrderType.PICKUP) {
                    icon.setImageResource(R.drawable.ic_pickup)
                    label.text = CacheUtil.getInstance().getTranslations("pickup")
                    isPickupAvailable = true
                } else if (orderType == OrderType.DINE_IN) {
                    icon.setImageResource(R.drawable.ic_dinein)
                    label.text = CacheUtil.getInstance().getTranslations("dine_in_tab_label", "Dine In")
                    isDineInAvailable = true
                }

                label.visibility = if (typesContainer.childCount == 0) View.VISIBLE else View.GONE

                typesContainer.addView(view)

                // With no cached type, a balloon appears under every tab except the first.
                // Otherwise one appears under every tab that differs from the cached type.
                if (CacheUtil.getInstance().getOrderType() == OrderType.NONE) {
                    if (index != 0) {
                        val label1 = label.text.toString()

                        // A curbside label, compared ignoring case, is swapped for the shorter
                        // curbside wording. The balloon sits under the tab, shifted up by 10 px.
                        getBalloon(if (label1.equals(CacheUtil.getInstance().getTranslations("curbside_pickup_caps", "CURBSIDE"), true)) CacheUtil.getInstance().getTranslations("curbside_pickup", "Curbside") else label1).showAlignBottom(view, 0, -10)
                    }
                } else if (CacheUtil.getInstance().getOrderType() != orderType) {
                    val label1 = label.text.toString()
                    getBalloon(if (label1.equals(CacheUtil.getInstance().getTranslations("curbside_pickup_caps", "CURBSIDE"), true)) CacheUtil.getInstance().getTranslations("curbside_pickup", "Curbside") else label1).showAlignBottom(view, 0, -10)
                }

                index++
            }
        } else {
            // The flags are set only when exactly one type is offered; with zero types every flag
            // stays as it was.
            if (orderTypes.size == 1)
                for (orderType in CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes())
                    if (orderType == OrderType.DELIVERY)
                        isDeliveryAvailable = true
                    else if (orderType == OrderType.CURBSIDE)
                        isCurbsideAvailable = true
                    else if (orderType == OrderType.PICKUP)
                        isPickupAvailable = true
                    else if (orderType == OrderType.DINE_IN)
                        isDineInAvailable = true

            isSingleOrderType = true
            typesContainer.visibility = View.GONE
        }

        (activity as BaseActivity).dismissDialogs()
    }

    /**
     * Returns at once when detached. Every marker whose title differs from the id is reset to the
     * unselected icon, anchored at its bottom center. A matching marker is redrawn from the
     * inflated marker_store layout, anchored near its left edge, and the camera animates to it at
     * zoom 11. If several markers share the id, the camera ends on the last one.
     */
    fun showStore(id: String?) {
        if (activity == null)
            return

        for (marker in storeMarkers) {
            if (marker.title == null || !marker.title!!.equals(id)) { // UnSelected Markers
                marker.setIcon(vectorDrawableToBitmapDescriptor(activity!!, R.drawable.marker_store_unselected))
                marker.setAnchor(0.5f, 1f)
                continue
            }

            // The store is looked up by the marker title so the directions link can read its
            // coordinates.
            val store = orderPresenter.getStore(marker.title!!)

            val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.marker_store, null)

            val open = view.findViewById<MaterialButton>(R.id.open)
            open.text = CacheUtil.getInstance().getTranslations("open_in_google_maps", "Open in Google Maps")
            open.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Builds a driving-directions URL for the Google Maps directions page, with
                    // api=1, the cached order coordinates as origin and the store's lat and lng as
                    // destination, each written as "lat,lng".
                    val gmmIntentUri = Uri.Builder()
                            .scheme("https")
                            .authority("www.google.com")
                            .appendPath("maps")
                            .appendPath("dir")
                            .appendPath("")
                            .appendQueryParameter("api", "1")
                            .appendQueryParameter("travelmode", "driving")
                            .appendQueryParameter("origin", "${CacheUtil.getInstance().getOrderLatitude()},${CacheUtil.getInstance().getOrderLongitude()}")
                            .appendQueryParameter("destination", "${store.getAttributes().getLat()},${store.getAttributes().getLng()}")
                            .build()
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

                    activity!!.startActivity(mapIntent)
                }
            })

            // The view is turned into a bitmap, so the marker shows a static image of the layout.
            marker.setIcon(fromBitmap(
                    createDrawableFromView(
                            activity!!,
                            view
                    )
            ))
            marker.setAnchor(.1f, 1f)

            googleMap.animateCamera(newLatLngZoom(marker.position, 11f))
        }
    }

    /**
     * Markers are created only while storeMarkers is empty, so later calls refresh the list but
     * never add or remove markers. Each marker is titled with the store id and hidden while the
     * cached type is DELIVERY. In pickup or dine-in mode with a cached store, that store is
     * reselected by id; an id that is not found calls selectStore(-1, null).
     */
    override fun showStores(stores: LinkedList<Store>) {
        storesRecyclerViewAdapter.notifyDataSetChanged()

        if (storeMarkers.isEmpty()) {
            for (store in stores) {
                val o = MarkerOptions()
                        .title(store.getId())
                        .position(LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()))
                        .anchor(.5f, 1f)

                // When detached, or when no descriptor comes back, the marker keeps the map's
                // default icon.
                if (activity != null) {
                    val descriptor = vectorDrawableToBitmapDescriptor(activity!!, R.drawable.marker_store_unselected)
                    if (descriptor != null)
                        o.icon(descriptor)
                }

                val marker = googleMap.addMarker(o)
                marker.isVisible = CacheUtil.getInstance().getOrderType() != OrderType.DELIVERY
                storeMarkers.add(marker)
            }
        }

        if (CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN)
            if (CacheUtil.getInstance().getOrderStore() != null) {
                val selected = orderPresenter.getStorePosition(CacheUtil.getInstance().getOrderStore().getId())
                selectStore(selected, if (selected != -1) orderPresenter.getStores().get(selected) else null)
            }
    }

    /**
     * Closes the loader and opens the cart dialog, using the same presenter, so the user can deal
     * with unavailable items.
     */
    override fun showUnavailableMenuItems() {
        (activity as BaseActivity).dismissDialogs()
        CartDialogFragment.newInstance(orderPresenter).show(activity!!.supportFragmentManager, CartDialogFragment::class.java.simpleName)
    }

    /**
     * Replaces any open bookmark dialog with a new one. Saving from it shows a loader, then either
     * relabels and updates the given address or adds a new one with only the label filled in.
     */
    override fun updateAddAddress(updateAddress: Address?, address: android.location.Address?) {
        if (bookmarkAddressDialogFragment != null)
            bookmarkAddressDialogFragment!!.dismiss()
        bookmarkAddressDialogFragment = BookmarkAddressDialogFragment.newInstance(orderPresenter, updateAddress, object : BookmarkAddressDialogFragment.OnAction {
            override fun saveAddress(label: String) {
                (activity as BaseActivity).showLoadingDialog()
                if (updateAddress != null) {
                    updateAddress.getAttributes().setLabel(label)
                    orderPresenter.updateAddress(false, updateAddress)
                } else orderPresenter.addAddress("", label, "")
            }
        })
        bookmarkAddressDialogFragment!!.show(activity!!.supportFragmentManager, BookmarkAddressDialogFragment::class.java.simpleName)
    }

    override fun saveAddress(address: Address) {
    }

    /**
     * Closes the bookmark dialog and loaders and refreshes both address lists from the presenter's
     * data.
     */
    override fun updateAddress(message: String) {
        if (bookmarkAddressDialogFragment != null)
            bookmarkAddressDialogFragment!!.dismiss()
        (activity as BaseActivity).dismissDialogs()
        bookmarkedAddressesAdapter.notifyDataSetChanged()
        otherAddressesAdapter.notifyDataSetChanged()
    }

    override fun updateDriver(location: LatLng) {
    }

    override fun updateMap(type: OrderType, location: LatLng, provider: LatLng?, bounds: LatLngBounds) {
    }

    override fun showPhoneNumberError(error: String?) {
    }

    override fun callStore(store: Store) {
    }

    override fun showStatus(status: OrderStatus?) {
    }

    /**
     * On success the resolved type and the store are cached, an OrderTypeSelection event is logged
     * and the screen is closed. The event key is Pickup only when the cached type is now PICKUP;
     * any other type is logged under DineIn. On failure an alert titled with the store name shows
     * the message, and any exception is printed.
     */
    override fun showStore(success: Boolean, store: Store, message: String?) {
        if (success) {
            val map = HashMap<String, String>()
            CacheUtil.getInstance().setOrderType(orderTypeSelected)

            if (CacheUtil.getInstance().getOrderType() == OrderType.PICKUP)
                map["Pickup"] = store.getAttributes().getName()
            else
                map["DineIn"] = store.getAttributes().getName()

            logEvent("OrderTypeSelection", map, null, 0.0)

            CacheUtil.getInstance().setOrderStore(store)
            try {
                activity?.onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                (activity as BaseActivity?)?.showAlertDialog(store.getAttributes().getName(), message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showRatings(status: OrderStatus, ratings: List<Rating>) {
    }
}
