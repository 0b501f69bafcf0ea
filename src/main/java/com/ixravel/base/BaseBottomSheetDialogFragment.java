/*
 * Makes every bottom sheet follow the app's language and fonts.
 */
package com.ixravel.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mukesh.AppUtil;
import com.ixravel.util.LocaleUtil;

import java.util.Locale;

/**
 * Base of the bottom sheet dialogs: applies the app's language and fonts, as BaseDialogFragment does for dialogs
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LocaleUtil applies the app's language to the host activity first; the lines below then
        // set the process default locale and the activity's resources to match.
        LocaleUtil.getInstance().setLocale(getActivity());

        Locale locale;
        if (LocaleUtil.getInstance().isEnglish())
            locale = new Locale("en");
        else
            locale = new Locale("ar");

        Locale.setDefault(locale);

        // The new configuration carries only the locale. It is written into the activity's
        // resources, so strings loaded afterwards come from the chosen language.
        Configuration config = new Configuration();
        config.locale = locale;

        getActivity().getResources().updateConfiguration(config, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the view exists so that every child view gets the app's fonts.
        AppUtil.overrideFonts(view);
    }
}
