/*
 * Converts digits between ASCII and Arabic-Indic forms, in either direction, depending on the
 * language.
 */
package com.garvatro.android_sdk.Utils

object TranslationUtil {

    /**
     * Needs LocaleUtils.init to have run, otherwise getInstance() is null and the !! throws;
     * characters other than digits pass through unchanged.
     */
    fun revertNumber(value: String) : String {
        return if (LocaleUtils.getInstance()!!.isEnglish()) {
            value
        } else {
            value.replace("١", "1")
            .replace("٢", "2")
            .replace("٣", "3")
            .replace("٤", "4")
            .replace("٥", "5")
            .replace("٦", "6")
            .replace("٧", "7")
            .replace("٨", "8")
            .replace("٩", "9")
            .replace("٠", "0")
        }
    }

    /**
     * Any language other than exactly "en", including "en-us", converts, so "2024" becomes "٢٠٢٤".
     */
    fun translateNumber(language: String, value: String): String {
        return if (language != "en") {
            value.replace("1", "١")
                .replace("2", "٢")
                .replace("3", "٣")
                .replace("4", "٤")
                .replace("5", "٥")
                .replace("6", "٦")
                .replace("7", "٧")
                .replace("8", "٨")
                .replace("9", "٩")
                .replace("0", "٠")
        } else {
            value
        }
    }
}
