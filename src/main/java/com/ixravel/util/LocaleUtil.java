package com.ixravel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language, English or Arabic, kept under "languageSetting" ("en" or "ar"; the screens write it there).
 * The start of the app creates it: {@code LocaleUtil.instance = new LocaleUtil(context)}.
 */
public class LocaleUtil {

    public static LocaleUtil instance;
    public SharedPreferences mPreferences;

    public LocaleUtil(Context context) {
        this.mPreferences = context.getSharedPreferences("Locale", Context.MODE_PRIVATE);
    }

    public static synchronized LocaleUtil getInstance() {
        return instance;
    }

    // Until the user picks one, the language of the device (Arabic when the device is in Arabic, English otherwise)
    private String getLanguageSetting() {
        String deviceLanguage = "ar".equals(Locale.getDefault().getLanguage()) ? "ar" : "en";
        return this.mPreferences.getString("languageSetting", deviceLanguage);
    }

    public boolean isEnglish() {
        return !"ar".equalsIgnoreCase(getLanguageSetting());
    }

    /** The language as the API and the menu's translations name it: "en-us" or "ar-sa". */
    public String getLanguage() {
        return isEnglish() ? "en-us" : "ar-sa";
    }

    /** Applies the chosen language (and its layout direction) to the context's resources and the default locale. */
    public void setLocale(Context context) {
        Locale locale = new Locale(isEnglish() ? "en" : "ar");
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
