/*
 * Shows a full-screen dialog with a transparent background and one upper-cased, translated
 * confirmation label, then closes itself after a short delay. The isSchedule flag selects the
 * "scheduled" or "placed" text. The flag is saved to and restored from the instance-state bundle
 * so it survives recreation. The pending close is cancelled when the view is destroyed.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.base.BaseDialogFragment;
import com.ixravel.util.CacheUtil;

public class OrderDialogFragment extends BaseDialogFragment {

    @BindView(R.id.proper_label)
    public AppCompatTextView properLabel;

    /**
     * Restored in onCreate from the key written in onSaveInstanceState, because the system
     * recreates the fragment through the no-argument constructor.
     */
    public boolean isSchedule;

    /**
     * Posts the delayed dismissal; onDestroyView clears it so it cannot fire after the view is
     * gone.
     */
    private Handler handler;

    public OrderDialogFragment() {
    }

    public OrderDialogFragment(boolean isSchedule) {
        this.isSchedule = isSchedule;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            isSchedule = savedInstanceState.getBoolean("isSchedule");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSchedule", isSchedule);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because super.onBackPressed() is not called, the back key has no effect here.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back press does not close the dialog
                OrderDialogFragment.this.getDialog();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_set, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();


        Dialog dialog = getDialog();
        if (dialog != null) {
            // Filling both axes with a transparent window background lets the layout cover the
            // whole screen without the default dialog frame.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // To make status bar in full transparent

            TypedValue typedValue = new TypedValue();

            // This flag is needed for setStatusBarColor to apply. The TypedValue is never filled,
            // so its data is 0, a fully transparent color.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isSchedule) {
            properLabel.setText(
                    CacheUtil.getInstance().getTranslations("order_scheduled", "ORDER SCHEDULED")
                            .toUpperCase());
        } else {
            properLabel.setText(
                    CacheUtil.getInstance().getTranslations("order_placed", "ORDER PLACED")
                            .toUpperCase());
        }

        try {
            handler = new Handler();
            // The delay is 3000 - 750 = 2250 ms. dismissAllowingStateLoss avoids the exception a
            // plain dismiss throws after state is saved.
            handler.postDelayed(this::dismissAllowingStateLoss, 3000 - 750);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback and message on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

    }
}
