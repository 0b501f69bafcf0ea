/*
 * Base dialog fragment that switches the app's language to English or Arabic when created, fades
 * in and out on fragment transitions, and passes its finished view to AppUtil.overrideFonts. It
 * also holds two AlertDialog fields for subclasses: loadDialog builds and shows the loading
 * dialog, and dismissDialogs closes whichever of the two is showing.
 */
package com.ixravel.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.util.LocaleUtil;

import java.util.Locale;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Both start null, and alertDialog is never assigned in this class, so subclasses must set it
     * before dismissDialogs can close it.
     */
    public AlertDialog alertDialog, loadingDialog;

    /**
     * Both dismissals share one try, so an exception from the first leaves the loading dialog
     * open; the exception is printed and not rethrown.
     */
    public void dismissDialogs() {
        try {
            if (alertDialog != null && alertDialog.isShowing())
                alertDialog.dismiss();

            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Non-cancelable, so back presses and outside touches leave it up, and only dismissDialogs
        // or a direct dismiss closes it.
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.loading, null);

        builder.setView(dialogView);

        loadingDialog = builder.create();
        // The title is removed before show(), because window features cannot be requested once the
        // content is installed; the transparent background leaves only the inflated layout
        // visible.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loadingDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleUtil.getInstance().setLocale(getActivity());

        Locale locale;
        if (LocaleUtil.getInstance().isEnglish())
            locale = new Locale("en");
        else
            locale = new Locale("ar");

        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getActivity().getResources().updateConfiguration(config, null);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), enter ? android.R.anim.fade_in : android.R.anim.fade_out);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);

        return set;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppUtil.overrideFonts(view);
    }
}
