/*
 * Screen where a user sets up a pre-made meal plan row by row, choosing for each meal a delivery
 * or pickup time and address and seeing the plan total. onCreate binds the views, gives three
 * RecyclerViews adapters built over the activity's own lists (sList, dTimeList, addressList),
 * limits the time picker to the rest of today and asks the presenter for the meal rows. The
 * View-contract callbacks showList, showDeliveryTime and showAddresses refill those shared lists
 * in place and notify the matching adapter. A sliding-up panel holds the time and address pickers,
 * and closing it after a confirm opens a SetDialogFragment with the isTime and isAddress flags.
 * Results for request codes 102 and 103 reload the addresses or store a chosen pickup branch in
 * the row at currentSelectedPickup.
 */
package com.ixravel.subscription.premade.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.PreMadeStep1Contract;
import com.ixravel.subscription.premade.PreMadeStep1Presenter;
import com.ixravel.subscription.premade.adapter.DeliveryAddressAdapter;
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.models.DeliveryTime;
import com.ixravel.subscription.premade.models.StubPreMadeModel;
import com.ixravel.subscription.seemeal.SeeMealActivity;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.ixravel.views.DynamicTheme;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity is the item listener for all three adapters, so taps in the meal, time and address
 * lists come back here.
 */
public class PreMadeStep1Activity extends BaseActivity implements PreMadeStep1Contract.View, MealTimeAdapter.MealTimeItemListener, DeliveryTimeAdapter.DeliveryTimeListener, DeliveryAddressAdapter.DeliveryAddressListener {
  @BindView(R.id.tvLeft)
  public AppCompatTextView leftLabel;
  @BindView(R.id.llLeft)
  public LinearLayout leftLayout;
  @BindView(R.id.switchButton)
  public SwitchButton switchButton;
  @BindView(R.id.tvTitle)
  public AppCompatTextView title;
  @BindView(R.id.slidingPane)
  public SlidingUpPanelLayout slidingPanelMain;
  @BindView(R.id.tvInfo)
  public AppCompatTextView options;


  /**
   *  !-> Views from the activity
   */
  @BindView(R.id.tvProfileLabel)
  public AppCompatTextView exceptionLabel;
  @BindView(R.id.tvAverageCal)
  public AppCompatTextView planAverageCal;
  @BindView(R.id.tvDays)
  public AppCompatTextView planDays;
  @BindView(R.id.tvExamples)
  public AppCompatTextView planCalories;
  @BindView(R.id.tvDetails)
  public AppCompatTextView planDescription;
  @BindView(R.id.planTitle)
  public AppCompatTextView planName;
  @BindView(R.id.tvHdyw)
  public AppCompatTextView hdywLabel;
  @BindView(R.id.tvDelTog)
  public AppCompatTextView deliveriesTogetherLabel;
  @BindView(R.id.tvSeeMeals)
  public AppCompatTextView seeMeals;
  @BindView(R.id.tvSubTotal)
  public AppCompatTextView totalLabel;
  @BindView(R.id.tvTotalPrice)
  public AppCompatTextView totalPrice;
  @BindView(R.id.tvVatInc)
  public AppCompatTextView totalVatLabel;

 /** RecyclerViews */
  @BindView(R.id.rvMealList)
  public RecyclerView mealPlanList;
  /**
   * Built once over sList in onCreate; any change to sList has to be followed by
   * notifyDataSetChanged on this adapter to be drawn.
   */
  public MealTimeAdapter adapter;
  /** Sliding layout controls*/
  @BindView(R.id.llInformation)
  public LinearLayout bottomSlidingLayout;
  public PreMadeStep1Contract.Presenter preMadePresenter;


  /** Sliding pane views */
  @BindView(R.id.recyclerInformation)
  public RecyclerView deliveryAddressList;
  /**
   * Reads addressList; its selectedId is refreshed from currentSelectedAddressId each time
   * showAddresses runs.
   */
  public DeliveryAddressAdapter deliveryAddressAdapter;
  @BindView(R.id.llDeliveryAddressLabel)
  public LinearLayout deliveryAddressLayout;
  @BindView(R.id.cancelButton)
  public AppCompatTextView cancelButton;
  @BindView(R.id.confirmButton)
  public AppCompatTextView confirmButon;
  @BindView(R.id.timePicker)
  public SingleDateAndTimePicker datePicker;
  @BindView(R.id.tvInformation)
  public AppCompatTextView slidingTitle;
  /** !-> Custom view for adding a new address from delivery */
  @BindView(R.id.tvNoDelivery)
  public AppCompatTextView addAddressFromDeliveryLabel;


  /**
   * Id of the address last chosen, handed to the address adapter so it can mark the matching row.
   */
  public String currentSelectedAddressId ="";
  public String currentSelectedName="";
  /**
   * Both filled from the extras of a request-103 result and copied into the row at
   * currentSelectedPickup.
   */
  public String selectedPickupId ="";
  public String selectedPickupBranch ="";
  public boolean isPickupTab;
  /**
   * Index into sList of the row being edited; showList resets it to -1, and switchDeliveryTogether
   * does nothing while it is negative.
   */
  public int currentPosition;
  public boolean isTimeSelected;
  /**
   * Index of the row that receives a returned pickup branch; it must be a valid sList index when a
   * 103 result arrives, or sList.get throws.
   */
  public int currentSelectedPickup;
  public int currentSelectedPickupTime;
  /**
   * Final so the adapters given these lists in onCreate always see the same objects; contents are
   * swapped with clear and addAll, never by reassignment.
   */
  public final List<StubPreMadeModel> sList = new ArrayList<>();
  public final List<Address> addressList = new ArrayList<>();
  /**
   * Its deliveryTimeDone and deliveryTime decide which slot showDeliveryTime preselects.
   */
  public StubPreMadeModel currentSelectedMeal = new StubPreMadeModel();
  public final List<DeliveryTime> dTimeList = new ArrayList<>();


  public DeliveryTimeAdapter deliverTimeAdapter;
  @BindView(R.id.rvDeliveryTime)
  public RecyclerView deliveryTimeList;
  @BindView(R.id.flPickupTime)
  public FrameLayout pickupTimeLayout;

  /**
   * isTime and isAddress are passed to SetDialogFragment when the panel closes, and only when
   * isFromConfirm is set; each collapse or hide clears isFromConfirm.
   */
  public boolean isTime;
  public boolean isAddress;
  public boolean isFromConfirm;

  /**
   * maxDate is 23:59:59 today and minDate the moment onCreate ran; selectedDate follows the picker
   * and starts at minDate.
   */
  public Date maxDate;
  public Date minDate;
  public String dateSelected;
  public Date selectedDate;



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_premade_step1);
    // Binding must happen before any bound field below is touched, or those fields are still null.
    ButterKnife.bind(this, getWindow().getDecorView());

    LinearLayoutManager mealManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    mealManager.setOrientation(RecyclerView.VERTICAL);
    LinearLayoutManager timeManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    timeManager.setOrientation(RecyclerView.VERTICAL);
    LinearLayoutManager addressManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    addressManager.setOrientation(RecyclerView.VERTICAL);

    mealPlanList.setLayoutManager(mealManager);
    deliveryTimeList.setLayoutManager(timeManager);
    deliveryAddressList.setLayoutManager(addressManager);

    // Each adapter is created only if absent and always over the activity's list, so later updates
    // work by changing those lists.
    if(adapter == null){
      adapter = new MealTimeAdapter(this,sList, this);
    }
    if(deliverTimeAdapter == null){
      deliverTimeAdapter = new DeliveryTimeAdapter(this, dTimeList, this);
    }
    if(deliveryAddressAdapter == null){
      deliveryAddressAdapter = new DeliveryAddressAdapter(this, addressList, this);
    }

    deliveryTimeList.setAdapter(deliverTimeAdapter);
    mealPlanList.setAdapter(adapter);
    deliveryAddressList.setAdapter(deliveryAddressAdapter);




    // The latest selectable time is today at 23:59:59 and the earliest is now, so the picker
    // offers only what is left of the current day; opened at 14:05, the range runs from 14:05 to
    // 23:59:59 today.
    Calendar calendar = new GregorianCalendar();

    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);

    maxDate = calendar.getTime();
    minDate = Calendar.getInstance().getTime();
    // Locale.US keeps the digits in Western form whatever the device locale; dateSelected holds
    // the creation time as yyyy-MM-dd HH:mm:ss.
    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    dateSelected = sdf.format(minDate);
    // On a fresh instance selectedDate is null, so it starts at minDate and is then replaced by
    // each picker change.
    if (selectedDate == null) {
      selectedDate = minDate;
    }

    // Keeps selectedDate equal to whatever the wheels currently show.
    datePicker.addOnDateChangedListener((displayed, d) -> {
      this.selectedDate = d;
    });
    // Wheel labels follow the app's language setting from LocaleUtil rather than the device
    // locale.
    datePicker.setCustomLocale(new Locale(LocaleUtil.getInstance().getLanguage()));
    datePicker.setIsAmPm(true);
    // Day, month and year wheels are hidden, leaving only the time with an AM/PM wheel.
    datePicker.setDisplayDays(false);
    datePicker.setSelectorColor(android.R.color.white);
    datePicker.setDisplayYears(false);
    datePicker.setDefaultDate(minDate);
    datePicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_16sp));
    datePicker.setDisplayMonths(false);
    datePicker.setTextColor(getResources().getColor(R.color.silver_chalice));
    // The cached main colour is a string parsed by Color.parseColor, which throws
    // IllegalArgumentException if it is not a valid colour.
    datePicker.setSelectedTextColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
    datePicker.setTypeface(FontHandler.getInstance().mediumFont);
    // The min and max bounds stop the wheels from scrolling outside today's remaining hours.
    datePicker.setMaxDate(maxDate);
    datePicker.setMinDate(minDate);



    // The presenter is built with this view, started, then asked for the meal rows, which come
    // back through showList.
    preMadePresenter = new PreMadeStep1Presenter(this);
    preMadePresenter.start();

    preMadePresenter.getList(  true);

  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only successful results are handled; a cancelled result leaves all state unchanged.
    if (resultCode == RESULT_OK) {
      // Request 102 reloads the addresses, which arrive through showAddresses.
      if (requestCode == 102) {
        preMadePresenter.getAddresses();

      } else if (requestCode == 103) {
        // Request 103 reads the selectedId and branchName extras, so data is required to be
        // non-null here.
        selectedPickupId = data.getStringExtra("selectedId");
        selectedPickupBranch = data.getStringExtra("branchName");
        new SetDialogFragment(false, false).show(getSupportFragmentManager(), SetDialogFragment.class.getSimpleName());
        // The returned branch is written into the row at currentSelectedPickup and its pickup
        // address is marked done.
        sList.get(currentSelectedPickup).pickupAddressDone = true;
        sList.get(currentSelectedPickup).pickupAddress = selectedPickupBranch;
        sList.get(currentSelectedPickup).pickupSelectedId = selectedPickupId;
        adapter.notifyDataSetChanged();
      }
    }
  }

  public final void expandPanel() {
    // The content layout is made visible before the panel expands; hidePanel does the reverse.
    bottomSlidingLayout.setVisibility(View.VISIBLE);
    slidingPanelMain.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
  }

  public final void hidePanel() {
    bottomSlidingLayout.setVisibility(View.GONE);
    slidingPanelMain.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
  }

  @Override
  public void setPresenter(PreMadeStep1Contract.Presenter presenter) {
    // Replaces the presenter reference that onCreate also assigns.
    this.preMadePresenter = (PreMadeStep1Contract.Presenter) presenter;

  }

  @Override
  public void setupFonts() {

  }

  @Override
  public void setupViews() {
    // Theme colour as a hex string, used below to tint the meal count in the plan name.
    String colorHex = DynamicTheme.getStringColor(this);

    leftLayout.setOnClickListener(view -> finish());
    switchButton.setOnCheckedChangeListener(new SwitchCheckedListener(this));


    options.setOnClickListener(view -> {
    });
    seeMeals.setOnClickListener(view -> startActivity(new Intent(this, SeeMealActivity.class)));


    // Tapping the average calories opens the dialog with both flags false.
    planAverageCal.setOnClickListener(view -> new SetDialogFragment(false, false).show(getSupportFragmentManager(), SetDialogFragment.class.getSimpleName()));

    // !-> Sliding panel state on change listener
    slidingPanelMain.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
      @Override
      public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // On COLLAPSED or HIDDEN the panel content is hidden, and if the close came from confirm
        // the dialog opens with the current isTime and isAddress; clearing isFromConfirm stops a
        // later plain swipe-down from opening it again. Other states do nothing.
        switch (newState) {
          case COLLAPSED:
          case HIDDEN:
            bottomSlidingLayout.setVisibility(View.GONE);
            if(isFromConfirm){
              new SetDialogFragment(isTime, isAddress).show(getSupportFragmentManager(), SetDialogFragment.class.getSimpleName());
            }
            isFromConfirm = false;
            break;
        }
      }

      @Override
      public void onPanelSlide(View panel, float slideOffset) {

      }
    });
    // Plan figures, description, price and name are fixed literals here, not taken from the
    // presenter's data.
    planAverageCal.setText("3200 avg cal/meal");
    planDays.setText("20 days");
    planCalories.setText("(1654 avg. calories per meal)");
    planDescription.setText("2x meals per day  •  4x weeks  •  for 1x person" + "Effective Weight Loss Meals. Order tasty Keto or easy Low Carb meals. Effective for weight loss.");
    totalPrice.setText(AppUtil.getNewFormattedPrice(6051.99, true));
    // The meal count is wrapped in a font tag with the theme colour so Html.fromHtml shows it in
    // that colour.
    planName.setText(Html.fromHtml("Keto Breakfast and Lunch Plan Lite " + "<font color=" + colorHex + ">" + "(40 meals)" + "</font>"));
  }

  /**
   * Applies the together choice to the row at currentPosition: when checked, both time and address
   * are marked done and filled with fixed text; when unchecked, they are emptied and their done
   * flags cleared. After showList the index is -1, so nothing changes until a row is chosen.
   */
  public void switchDeliveryTogether(SwitchButton view, boolean isChecked) {
      if (currentPosition < 0) {
        return;
      }
      if(isChecked){
        sList.get(currentPosition).deliveryTimeDone  = true;
        sList.get(currentPosition).deliveryAddressDone = true;
        sList.get(currentPosition).isTogether = true;
        sList.get(currentPosition).deliveryTime = "Collection";
        sList.get(currentPosition).deliveryAddress = "Lagos State";

      }else{
        sList.get(currentPosition).deliveryTimeDone  = false;
        sList.get(currentPosition).deliveryAddressDone = false;
        sList.get(currentPosition).isTogether = false;
        sList.get(currentPosition).deliveryTime = "";
        sList.get(currentPosition).deliveryAddress = "";

      }
        // Runs after either branch so the edited row is redrawn.
        adapter.notifyDataSetChanged();

  }

  @Override
  public void setupTranslations() {
    // Each label takes the cached translation for its key, with the English text as the fallback.
    leftLabel.setText(CacheUtil.getInstance().getTranslations("back", "Back"));
    exceptionLabel.setText(CacheUtil.getInstance().getTranslations("you_can_make_exceptions_for_this_later_in_step_2", "You can make exceptions for this later in step 2"));
    options.setText(CacheUtil.getInstance().getTranslations("options", "OPTIONS").replace(":", ""));
    title.setText(CacheUtil.getInstance().getTranslations("plan_details", "PLAN DETAILS"));
    hdywLabel.setText(CacheUtil.getInstance().getTranslations("how_do_you_want_to_get_your_food", "HOW DO YOU WANT TO GET YOUR FOOD?"));
    deliveriesTogetherLabel.setText(CacheUtil.getInstance().getTranslations("get_all_deliveries_together", "Get all deliveries together"));
    seeMeals.setText(CacheUtil.getInstance().getTranslations("see_meals", "SEE MEALS"));
    // Every colon is removed and one is appended, so the label ends with exactly one: "Total:"
    // becomes "Total" and then "Total:".
    totalLabel.setText(CacheUtil.getInstance().getTranslations("total_label", "Total:").replace(":", "") + ":");
    totalVatLabel.setText(CacheUtil.getInstance().getTranslations("total_inclusive_vat", "Total is inclusive of VAT"));
    // Upper-casing keeps the buttons in capitals whatever case the translation uses.
    cancelButton.setText(CacheUtil.getInstance().getTranslations("cancel", "CANCEL").toUpperCase());
    confirmButon.setText(CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM").toUpperCase());
    addAddressFromDeliveryLabel.setText(CacheUtil.getInstance().getTranslations("add_a_new_address_plus", "+ ADD A NEW ADDRESS").toUpperCase());
  }


  @Override
  public void showDeliveryTime(List<DeliveryTime> deliveryTime) {
    // The list is refilled in place because the time adapter holds this same list.
    dTimeList.clear();
    dTimeList.addAll(deliveryTime);
    // The saved time is matched by string equality: with slots "10:00" and "12:00", a saved
    // "12:00" selects index 1 and a saved "09:00" gives -1. If no time is done yet, the adapter's
    // earlier selectedTime is left as it was.
    if(currentSelectedMeal.deliveryTimeDone){
      // Preselect the previously chosen time, or none if it is no longer offered
      int selected = -1;
      for (int i = 0; i < dTimeList.size(); i++) {
        if (dTimeList.get(i).time.equals(currentSelectedMeal.deliveryTime)) {
          selected = i;
          break;
        }
      }
      deliverTimeAdapter.selectedTime = selected;
    }
    deliverTimeAdapter.notifyDataSetChanged();
    // The panel expands 300 ms later on the calling thread's looper, after the adapter has been
    // notified.
    Handler h = new Handler();
    h.postDelayed(this::expandPanel, 300);

  }

  @Override
  public void showList(List<StubPreMadeModel> list) {
    // Selection state is reset before the rows are replaced so no index from the old list points
    // into the new one.
    isPickupTab = false;
    currentPosition = -1;
    isTimeSelected=false;
    sList.clear();
    sList.addAll(list);
    adapter.notifyDataSetChanged();

  }

  @Override
  public void showAddresses(List<Address> listAddresses) {
    addressList.clear();
    addressList.addAll(listAddresses);
    // The stored address id is passed on so the adapter can mark the matching row after the
    // refill.
    deliveryAddressAdapter.selectedId = currentSelectedAddressId;
    deliveryAddressAdapter.notifyDataSetChanged();
  }
}
