/*
 * Base fragment with the same creation-time language switch, fade transitions and font pass as
 * BaseDialogFragment, but without the dialog helpers.
 */
package com.ixravel.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mukesh.AppUtil;
import com.ixravel.util.LocaleUtil;

import java.util.Locale;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleUtil.getInstance().setLocale(getActivity());

        Locale locale;
        // isEnglish is read only after setLocale has been given the activity, and any answer other
        // than English selects Arabic.
        if (LocaleUtil.getInstance().isEnglish())
            locale = new Locale("en");
        else
            locale = new Locale("ar");

        // Locale.setDefault changes the default for the whole process, and updateConfiguration
        // applies the choice to the activity's resources so that strings load in that language.
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getActivity().getResources().updateConfiguration(config, null);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit and nextAnim are ignored: entering always fades in and leaving always fades out.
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
