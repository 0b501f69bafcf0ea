/*
 * Shows the home screen: an image slider plus four tiles that lead to ordering, branches, order
 * history and feedback. It builds a HomePresenter in onCreate and binds its views in onCreateView.
 * In onViewCreated it has the presenter lay out the views, apply fonts and set texts, then start
 * loading slides. The presenter reads and writes this fragment's public fields directly, so those
 * fields make up shared state between the two classes.
 */
package com.ixravel.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.base.BaseFragment;
import com.ixravel.branches.BranchesActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import ss.com.bannerslider.Slider;

public class HomeFragment extends BaseFragment implements HomeContract.View {

  @BindView(R.id.slider)
  public Slider slider;
  @BindView(R.id.start_my_order_container)
  public RelativeLayout startMyOrderContainer;
  @BindView(R.id.our_branches_container)
  public RelativeLayout ourBranchesContainer;
  @BindView(R.id.order_history_container)
  public RelativeLayout orderHistoryContainer;
  @BindView(R.id.leave_your_feedback_container)
  public RelativeLayout leaveYourFeedbackContainer;
  @BindView(R.id.start_my)
  public TextView startMy;
  @BindView(R.id.order)
  public TextView order;
  @BindView(R.id.our_branches)
  public TextView ourBranches;
  @BindView(R.id.order_history)
  public TextView orderHistory;
  @BindView(R.id.leave_your)
  public TextView leaveYour;
  @BindView(R.id.feedback)
  public TextView feedback;
  /**
   * Set in onCreate, and again from inside the HomePresenter constructor, which stores itself
   * here. It can also be replaced through setPresenter.
   */
  public HomeContract.Presenter homePresenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment instance, and so this presenter and its slides, is kept across a configuration
    // change, though the views are inflated and bound again.
    setRetainInstance(true);
    homePresenter = new HomePresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    // Must run before homePresenter.start() in onViewCreated, because setupViews, setupFonts and
    // setupTranslations use the bound fields.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // start() runs setupViews, then setupFonts, then setupTranslations. getSlider then starts a
    // network request that later fills and shows the slider.
    homePresenter.start();
    homePresenter.getSlider();
  }

  @Override
  public void setPresenter(HomeContract.Presenter presenter) {
    homePresenter = presenter;
  }

  @Override
  public void setupFonts() {
    startMy.setTypeface(FontHandler.instance.mediumFont);
    order.setTypeface(FontHandler.instance.extraboldFont);
    ourBranches.setTypeface(FontHandler.instance.extraboldFont);
    orderHistory.setTypeface(FontHandler.instance.extraboldFont);
    leaveYour.setTypeface(FontHandler.instance.mediumFont);
    feedback.setTypeface(FontHandler.instance.extraboldFont);
  }

  @Override
  public void setupTranslations() {
    startMy.setText(CacheUtil.getInstance().getTranslations("start_my", "Start my"));
    order.setText(CacheUtil.getInstance().getTranslations("order", "Order"));
    // Turns each space into a line break so the label wraps by word; the default "Our Branches"
    // becomes "Our" over "Branches". The next line does the same.
    ourBranches.setText(CacheUtil.getInstance().getTranslations("our_branches", "Our Branches").replace(" ", "\n"));
    orderHistory.setText(CacheUtil.getInstance().getTranslations("order_history", "Order history").replace(" ", "\n"));
    leaveYour.setText(CacheUtil.getInstance().getTranslations("leave_your", "Leave your"));
    feedback.setText(CacheUtil.getInstance().getTranslations("feedback", "feedback"));
  }

  @Override
  public void setupViews() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    // The slider height is half the screen width in pixels, so a 1080 px wide display gives a 540
    // px tall slider.
    int width = displayMetrics.widthPixels;

    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT
        , width / 2);
    // Adds 2 dp of side margin, converted to pixels for this display, and pins the slider's top to
    // home_container.
    params.setMargins(AppUtil.dpToPx(getActivity(), 2), 0, AppUtil.dpToPx(getActivity(), 2), 0);
    params.topToTop = R.id.home_container;
    slider.setLayoutParams(params);

    startMyOrderContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no order type chosen yet, opens the order-type picker and passes flags telling it
        // to go on to the menu. Otherwise it goes straight to the menu. The else branch casts the
        // host to MainActivity.
        if (CacheUtil.getInstance().getOrderType() == OrderType.NONE) {
          Intent intent = new Intent(getActivity(), OrderTypeActivity.class);
          // Brings an existing OrderTypeActivity to the front instead of creating a second one.
          intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          intent.putExtra("home", true);
          intent.putExtra("menu", true);
          intent.putExtra("cart", false);
          intent.putExtra("payment", false);
          startActivity(intent);
        } else ((MainActivity) getActivity()).showMenu();
      }
    });

    ourBranchesContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), BranchesActivity.class);
        startActivity(intent);
      }
    });

    orderHistoryContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Signed-out users are sent to sign in instead. The "order_history" extra is set to true
        // on that intent.
        if (AuthUtil.instance.isSignedIn()) {
          Intent intent = new Intent(getActivity(), OrdersActivity.class);
          startActivity(intent);
        } else {
          Intent intent = new Intent(getActivity(), AuthActivity.class);
          intent.putExtra("order_history", true);
          startActivity(intent);
        }
      }
    });

    leaveYourFeedbackContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
      }
    });
  }
}
