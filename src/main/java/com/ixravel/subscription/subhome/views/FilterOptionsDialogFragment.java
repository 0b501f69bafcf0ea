/*
 * Shows a full-screen dialog with a list of diet filter options inside a card that grows out of
 * its centre while fading in, after which a list panel and a polygon image slide down into view.
 * The fragment fills its list with five fixed entries, all marked selected, and shows them through
 * FilterOptionsAdapter in a vertical RecyclerView. A back press is routed into onDismiss, which
 * runs the reverse: the panel slides up and hides while the card shrinks and fades, and the dialog
 * is dismissed only when that 300 ms set ends. Labels come from CacheUtil translations, with
 * English text passed beside each key.
 */
package com.ixravel.subscription.subhome.views;

import android.app.Dialog;
import android.animation.Animator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.karazalbun.android.R;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.subscription.subhome.StubFilterModel;
import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;
import com.ixravel.util.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * filters and adapter outlive a rebuilt view, since filters is made once in onCreate and the
 * adapter is kept once made, while the ButterKnife-bound view fields are reassigned on each
 * onCreateView.
 */
public class FilterOptionsDialogFragment extends BaseDialogFragment implements FilterOptionsAdapter.FilterOptionsListener {

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.category_image_card)
    public CardView card;
    @BindView(R.id.apply)
    public AppCompatTextView apply;
    @BindView(R.id.list_filters)
    public RecyclerView filtersList;
    @BindView(R.id.show_following)
    public AppCompatTextView showFollowing;
    @BindView(R.id.list_layout)
    public CardView listLayout;
    @BindView(R.id.polygon)
    public ImageView polygon;

    public LinearLayoutManager linearLayoutManager;

    /**
     * Created in onCreate, which runs before onViewCreated, so it is non-null when the adapter is
     * built and when it is cleared and refilled.
     */
    public List<StubFilterModel> filters;
    /**
     * onViewCreated creates this only while it is null, so a second view reuses the same adapter.
     */
    public FilterOptionsAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filters = new ArrayList<>();
    }

    /**
     * Returns a plain Dialog with the fragment's theme whose back press calls the fragment's
     * onDismiss, so the closing animation plays instead of the dialog closing at once.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_filter_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        AnimationSet animationSet = new AnimationSet(true);
        // RELATIVE_TO_SELF with .5f puts the pivot at half the card's width and height, so it
        // shrinks toward its middle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        // Fill after holds the end transform once the run is over, so the card stays at scale 0
        // and alpha 0 instead of springing back before the dialog goes.
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


                final CardView view = listLayout;
                final ImageView polygonView = polygon;
                // As the card starts shrinking, the panel slides up over 200 ms, within the card's
                // 300 ms; panel and polygon are both hidden as the slide begins.
                YoYo.with(Techniques.SlideOutUp)
                        .duration(200)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                polygonView.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).playOn(view);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is dismissed only after the card has fully shrunk; the base class
                // then does its own dismiss handling.
                dialog.dismiss();
                FilterOptionsDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        card.startAnimation(animationSet);
    }

    /**
     * MATCH_PARENT on both sides makes the window fill the screen, and the transparent background
     * drawable replaces the window background so only the layout's own views are drawn.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue value = new TypedValue();
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds, so this flag is added first.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(value.data);
        }
    }

    /**
     * The layout manager and adapter are attached before the list is filled, and
     * notifyDataSetChanged afterwards makes the RecyclerView rebind from the adapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        filtersList.setLayoutManager(linearLayoutManager);

        // set adapter
        if (adapter == null) {
            adapter = new FilterOptionsAdapter(getActivity(), filters, this);
        }
        filtersList.setAdapter(adapter);

        // Clearing first keeps a rebuilt view from doubling the entries: without it a second
        // onViewCreated would leave ten rows, not five.
        filters.clear();
        StubFilterModel stubFilterModel = new StubFilterModel();
        stubFilterModel.selected = true;
        stubFilterModel.name = "Ketogenic Plans";
        filters.add(stubFilterModel);

        stubFilterModel = new StubFilterModel();
        stubFilterModel.selected = true;
        stubFilterModel.name = "Gluten-free Plans";
        filters.add(stubFilterModel);

        stubFilterModel = new StubFilterModel();
        stubFilterModel.selected = true;
        stubFilterModel.name = "Lactose-free Plans";
        filters.add(stubFilterModel);

        stubFilterModel = new StubFilterModel();
        stubFilterModel.selected = true;
        stubFilterModel.name = "Vegetarian Plans";
        filters.add(stubFilterModel);

        stubFilterModel = new StubFilterModel();
        stubFilterModel.selected = true;
        stubFilterModel.name = "Vegan Plans";
        filters.add(stubFilterModel);

        adapter.notifyDataSetChanged();
        // Apply closes the dialog through dismiss() the same way as a tap on the container.
        container.setOnClickListener(view1 -> dismiss());
        apply.setOnClickListener(v -> dismiss());

        AnimationSet animationSet = new AnimationSet(true);
        // Opening mirrors the close: scale 0 to 1 and alpha 0 to 1 over 300 ms about the card's
        // centre, with fill before keeping the card invisible until the set starts.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final CardView view = listLayout;
                final ImageView polygonView = polygon;
                // The panel slides down only once the card is full size; the panel becomes visible
                // as the slide starts and the polygon only when it ends.
                YoYo.with(Techniques.SlideInDown)
                        .duration(200)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                view.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                polygonView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).playOn(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The panel slide is chained to the end of this set, so the opening takes about 500 ms:
        // 300 ms of card, then 200 ms of slide.
        card.startAnimation(animationSet);

        showFollowing.setText(CacheUtil.getInstance().getTranslations("show_the_following", "Show the following:"));
        // The label is upper-cased after lookup, so a translated value shows in capitals just as
        // the English APPLY does.
        apply.setText(CacheUtil.getInstance().getTranslations("apply", "APPLY").toUpperCase());
    }
}
