/*
 * Shows a full-screen confirmation overlay whose label reads time set, address set or branch set,
 * then dismisses itself after a fixed delay. Two flags, set at construction, choose the label.
 * They are written to the saved state and read back in onCreate, so a recreated fragment shows the
 * same text. onDestroyView cancels the pending dismiss.
 */
package com.ixravel.subscription.premade.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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

public class SetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.proper_label)
    public AppCompatTextView properLabel;

    public boolean isTime;
    public boolean isAddress;

    private Handler handler;

    /**
     * The framework uses this constructor when it recreates the fragment. Both flags then start
     * false until onCreate reads them back from the saved state.
     */
    public SetDialogFragment() {
    }

    public SetDialogFragment(boolean isTime, boolean isAddress) {
        this.isTime = isTime;
        this.isAddress = isAddress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value serves as the fallback, so a bundle without the key leaves the
            // flag unchanged.
            isTime = savedInstanceState.getBoolean("isTime", isTime);
            isAddress = savedInstanceState.getBoolean("isAddress", isAddress);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isTime", isTime);
        outState.putBoolean("isAddress", isAddress);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back press is ignored while the dialog is shown.
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_set, container, false);
        ButterKnife.bind(SetDialogFragment.this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the dialog window cover the screen. The
            // transparent background lets the layout draw its own backdrop.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A newly constructed TypedValue holds data 0, so the status bar colour set here is 0,
            // which is fully transparent.
            getDialog().getWindow().setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // isTime takes precedence when both flags are true, and the branch text is shown when
        // neither is set. Each text comes from the translation cache, with the English default as
        // fallback, and is upper-cased.
        if (isTime) {
            properLabel.setText(CacheUtil.getInstance().getTranslations("time_set", "TIME SET").toUpperCase());
        } else if (isAddress) {
            properLabel.setText(CacheUtil.getInstance().getTranslations("address_set", "ADDRESS SET").toUpperCase());
        } else {
            properLabel.setText(CacheUtil.getInstance().getTranslations("branch_set", "BRANCH SET").toUpperCase());
        }

        try {
            // The no-argument Handler binds to the calling thread's Looper. The dismiss runs after
            // 2250 ms and allows state loss, so it does not throw if the activity has already
            // saved its state.
            handler = new Handler();
            handler.postDelayed(this::dismissAllowingStateLoss, 2250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Removes every pending message, including the delayed dismiss, so it cannot fire
            // after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
    }
}
