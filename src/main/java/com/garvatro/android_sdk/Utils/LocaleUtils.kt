/*
 * Keeps the app's language choice in private shared preferences and applies it to the default
 * locale, to both Resources objects and to the activity's layout direction. Callers run init once
 * with a context, then reach the single instance through getInstance. setLanguage only records the
 * wanted language under one key. setLocale copies that value, coerced to "en" or "ar", into the
 * key that getLanguage and isEnglish read, so a new choice reaches those two only after setLocale
 * runs.
 */
package com.garvatro.android_sdk.Utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View

import androidx.core.content.edit

import java.util.Locale

class LocaleUtils private constructor(context: Context) {

    private val resources: Resources?
    private val resourcesApp: Resources?
    private val mPreferences: SharedPreferences

    /**
     * Reads the applied language first, then the saved setting, then the device language, and
     * treats anything but "en" or "ar" as "en"; device "fr" with nothing stored gives EN_US.
     */
    fun getLanguage(): String {
        var `val` = mPreferences.getString(LANG, mPreferences.getString(LANG_SETTING, Locale.getDefault().language))
        if (`val` != "en" && `val` != "ar")
            `val` = "en"
        return if (`val`.equals("en", true)) {
            EN_US
        } else {
            AR_SA
        }
    }

    /**
     * Same lookup and coercion as getLanguage, so this is true exactly when getLanguage returns
     * EN_US.
     */
    fun isEnglish(): Boolean {
        var `val` = mPreferences.getString(LANG, mPreferences.getString(LANG_SETTING, Locale.getDefault().language))
        if (`val` != "en" && `val` != "ar")
            `val` = "en"
        return `val`.equals("en", true)
    }

    fun setLanguage(language: String) {
        mPreferences.edit {
            putString(LANG_SETTING, language)
        }
    }

    fun setLocale(context: Context?) {
        context?.let {
            // Reads only the pending setting, not the applied key, and falls back to the device
            // language.
            var `val` = mPreferences.getString(LANG_SETTING, Locale.getDefault().language)
            if (`val` != "en" && `val` != "ar")
                `val` = "en"
            mPreferences.edit {
                putString(LANG, `val`)
            }
            val myLocale = Locale(`val`)
            Locale.setDefault(myLocale)
            val conf = Configuration()
            conf.locale = myLocale
            // Both Resources come from the context given to the first init call, not from this
            // method's context.
            resources?.let { resourcesApp?.let { appResources ->
                it.updateConfiguration(conf, resources.displayMetrics)
                appResources.updateConfiguration(conf, resources.displayMetrics)
                val myres = resources.configuration
                myres.setLocale(myLocale)
                context.applicationContext.createConfigurationContext(myres)
                context.createConfigurationContext(myres)
                // A context that is not an Activity throws ClassCastException here, which is
                // caught, so only the layout direction step is skipped.
                try {
                    val isArabic = `val`.contentEquals("en").not()
                    (context as Activity).window.decorView.layoutDirection = if (isArabic) {
                        View.LAYOUT_DIRECTION_RTL
                    } else {
                        View.LAYOUT_DIRECTION_LTR
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
            }
        }
    }

    init {
        mPreferences = context.getSharedPreferences(LANG_FILE, Context.MODE_PRIVATE)
        resources = context.resources
        resourcesApp = context.applicationContext.resources
    }

    companion object {
        private const val LANG_FILE = "LanguageStorage"
        private const val LANG = "language"
        const val EN_US = "en-us"
        const val AR_SA = "ar-sa"
        private const val LANG_SETTING = "languageSetting"

        private var instance: LocaleUtils? = null

        @Synchronized
        fun getInstance(): LocaleUtils? {
            return instance
        }

        private fun setInstance(localeUtils: LocaleUtils) {
            instance = localeUtils
        }

        /**
         * Only the first call builds the instance; contexts passed to later calls are ignored.
         */
        fun init(context: Context) {
            if (getInstance() == null) setInstance(LocaleUtils(context))
        }

        /**
         * On API 24 and up this reads the display-category default, which Locale.setDefault in
         * setLocale also changes.
         */
        fun getLocale(): Locale{
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
        }
    }

}
