/*
 * Shows subscription items in a RecyclerView, driven by a SubHomePresenter that the fragment
 * creates once and that calls back through the SubHomeContract.View methods. When the view is
 * created, a click-eating blocker and a shimmer placeholder cover the screen, and the presenter is
 * asked for items after two seconds. showSubs then hides both overlays and installs a new adapter
 * with the returned list. setSubItem opens the pre-made step one screen, and openNutritionFacts
 * and the filter button each show a dialog through the child fragment manager.
 */
package com.ixravel.subscription.subhome.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.karazalbun.android.R;
import com.ixravel.base.BaseFragment;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.SubHomeContract;
import com.ixravel.subscription.subhome.SubHomePresenter;
import com.ixravel.subscription.subhome.adapter.SubHomeRecyclerViewAdapter;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;

import java.util.LinkedList;

public class SubscriptionHomeFragment extends BaseFragment implements SubHomeContract.View {

    @BindView(R.id.list_subs)
    public RecyclerView listSubs;



    @BindView(R.id.title)
    public AppCompatTextView title;


    public SubHomePresenter presenter;

    public SubHomeRecyclerViewAdapter adapter;

    @BindView(R.id.blocker)
    public View blocker;

    @BindView(R.id.new_sub_home_item_shimmer)
    public ShimmerFrameLayout shimmerFrameLayout;

    public LinearLayoutManager linearLayoutManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so onCreate runs once and the same
        // presenter keeps serving each recreated view.
        setRetainInstance(true);
        presenter = new SubHomePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub_home, container, false);
        ButterKnife.bind(this, rootView);
        setRetainInstance(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // This adapter starts empty and is never attached, so the list has no adapter until
        // showSubs sets one.
        adapter = new SubHomeRecyclerViewAdapter(getActivity(), presenter, new LinkedList<>());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listSubs.setLayoutManager(linearLayoutManager);

        title.setText(CacheUtil.getInstance().getTranslations("filter_options", "FILTER OPTIONS"));

        /// load shimmer
        blocker.setVisibility(View.VISIBLE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        // The no-argument Handler uses the current thread's looper, which is the main thread here,
        // so getSubs runs on the UI thread 2000 ms later while the shimmer shows.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            presenter.getSubs();
        }, 2000);


    }

    @Override
    public void openNutritionFacts() {
        Bundle args = new Bundle();
        // The values are fixed strings: carbs, fats and protein get a g suffix, while calories is
        // passed without a unit.
        args.putString("carbs", "62" + "g");
        args.putString("fats", "42" + "g");
        args.putString("calories", "8310");
        args.putString("protein", "25" + "g");
        NutritionFactsDialogFragment nutritionFactsDialogFragment = new NutritionFactsDialogFragment();
        nutritionFactsDialogFragment.setArguments(args);
        nutritionFactsDialogFragment.show(getChildFragmentManager(), NutritionFactsDialogFragment.class.getSimpleName());
    }

    @OnClick(R.id.blocker)
    public void blocker() {
        // consumes taps on the overlay while the list is loading
    }

    @OnClick(R.id.filter_button)
    public void filter() {
        FilterOptionsDialogFragment filterOptionsDialogFragment = new FilterOptionsDialogFragment();
        filterOptionsDialogFragment.show(getChildFragmentManager(), FilterOptionsDialogFragment.class.getSimpleName());
    }

    @Override
    public void setSubItem(Integer subItem) {
        Intent intent = new Intent(getActivity(), PreMadeStep1Activity.class);
        startActivity(intent);
        // Called right after startActivity so that the AnimUtil enter and exit animations apply to
        // this transition.
        getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
    }

    @Override
    public void showSubs(LinkedList<Integer> subList) {
        // Hiding the blocker lets taps reach the list beneath it again.
        blocker.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
        // Each call builds a new adapter over subList instead of updating the old one, so repeated
        // calls replace the whole list.
        adapter = new SubHomeRecyclerViewAdapter(getActivity(), presenter, subList);
        listSubs.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



}
