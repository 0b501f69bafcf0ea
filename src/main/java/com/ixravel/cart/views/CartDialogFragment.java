/*
 * Shows a full-screen dialog that lists menu items which are no longer available and asks whether
 * to remove them. The presenter arrives through newInstance or setPresenter and is held as a
 * BasePresenter. setupViews checks at runtime whether it is a cart presenter or an order
 * presenter, and reads the message and the item list from whichever it is. onCreateView binds the
 * views before onViewCreated runs the setup methods, which need those fields filled. "Yes" asks
 * the presenter to delete the items. "No" closes the host activity's dialogs. Both buttons then
 * dismiss this fragment.
 */
package com.ixravel.cart.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.cart.CartContract;
import com.ixravel.font.FontHandler;
import com.ixravel.order.OrderContract;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

public class CartDialogFragment extends BaseDialogFragment implements BaseView {
    /**
     * Only a CartContract.Presenter or an OrderContract.Presenter fills the message and the list.
     * With any other type both stay empty and "yes" only dismisses.
     */
    public BasePresenter presenter;

    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.menu_items_container)
    public LinearLayout menuItemsContainer;
    @BindView(R.id.no)
    public MaterialButton no;
    @BindView(R.id.yes)
    public MaterialButton yes;

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the argument is not a BasePresenter.
        this.presenter = (BasePresenter) presenter;
    }

    /**
     * The assignment compiles because OrderContract.Presenter is a BasePresenter. A cart presenter
     * has to come in through setPresenter or the public field instead.
     */
    public static CartDialogFragment newInstance(OrderContract.Presenter presenter) {

        CartDialogFragment fragment = new CartDialogFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_cart, container, false);
        // Fills the four @BindView fields from this view. The setup methods called from
        // onViewCreated dereference them, so binding must happen before the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog; window setup is then
        // skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Matching the parent in both directions, with a transparent background, makes the
            // window cover the screen without the default dialog frame behind the layout.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // When the soft keyboard opens, the window pans instead of resizing.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TypedValue typedValue = new TypedValue();

            // setStatusBarColor has no effect unless this flag is set.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are filled first, then the message typeface, then the button labels.
        setupViews();
        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupFonts() {
        this.message.setTypeface(FontHandler.instance.mediumFont);
    }

    @Override
    public void setupTranslations() {
        // Button labels come from the cached translation table by key rather than from string
        // resources.
        no.setText(CacheUtil.getInstance().getTranslations("no_caps"));
        yes.setText(CacheUtil.getInstance().getTranslations("yes_caps"));
    }

    @Override
    public void setupViews() {
        // Clearing the container first means a repeated call rebuilds the list instead of
        // appending duplicate rows.
        menuItemsContainer.removeAllViews();

        if (presenter instanceof CartContract.Presenter) {
            CartContract.Presenter cartPresenter = (CartContract.Presenter) presenter;
            this.message.setText(cartPresenter.getUnavailableMenuItemsMessage());

            // Adds one centred row per unavailable item, named in the current language; an item
            // named "Soup" shows as "- Soup".
            for (MenuItem item : cartPresenter.getUnavailableMenuItems()) {
                TextView textView = new TextView(getActivity());
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
                textView.setTypeface(FontHandler.instance.regularFont);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText("- " + item.getName(LocaleUtil.getInstance().getLanguage()));
                textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                textView.setGravity(4);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 16 dp margin on the left and right, converted to pixels for the current
                // screen.
                layoutParams.setMargins(AppUtil.dpToPx(getActivity(), 16), 0, AppUtil.dpToPx(getActivity(), 16), 0);
                textView.setLayoutParams(layoutParams);

                menuItemsContainer.addView(textView);
            }
        } else if (presenter instanceof OrderContract.Presenter) {
            // Builds the same rows as the cart branch, but from the order presenter.
            OrderContract.Presenter orderPresenter = (OrderContract.Presenter) presenter;
            this.message.setText(orderPresenter.getUnavailableMenuItemsMessage());

            for (MenuItem item : orderPresenter.getUnavailableMenuItems()) {
                TextView textView = new TextView(getActivity());
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
                textView.setTypeface(FontHandler.instance.regularFont);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText("- " + item.getName(LocaleUtil.getInstance().getLanguage()));
                textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                textView.setGravity(4);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(AppUtil.dpToPx(getActivity(), 16), 0, AppUtil.dpToPx(getActivity(), 16), 0);
                textView.setLayoutParams(layoutParams);

                menuItemsContainer.addView(textView);
            }
        }

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host activity is a BaseActivity; any other host throws
                // ClassCastException here.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.dismissDialogs();
                dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes to whichever presenter type is present. The dialog is dismissed
                // whether or not either branch ran.
                if (presenter instanceof CartContract.Presenter) {
                    ((CartContract.Presenter) presenter).deleteUnavailableItems();
                } else if (presenter instanceof OrderContract.Presenter) {
                    ((OrderContract.Presenter) presenter).deleteUnavailableItems();
                }
                dismiss();
            }
        });
    }
}
