/*
 * Checks AppUtil's price formatting and input checks. A concept set in @Before supplies currency
 * symbol "sar", two decimal places and a mobile pattern of 05 or 5 followed by eight digits, plus
 * an English and Arabic translation for SAR. Prices pick up those decimals and the translated
 * currency, and switch to Arabic digits once the language preference is "ar".
 */
package com.mukesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixravel.ApiTest;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;

import org.junit.Test;

/** The project's static helper (com.mukesh.AppUtil): prices, amounts and the input checks. */
public class HelperTest extends ApiTest {

    @Before
    public void concept() throws JSONException {
        CacheUtil.getInstance().setConcept(Concept.parse(new JSONObject("{\"id\":\"1\",\"attributes\":{\"currency-symbol\":\"sar\","
                + "\"decimal-places\":2,\"mobile-format\":\"^(05|5)([0-9]{8})$\"}}")));
        CacheUtil.getInstance().cacheSharedPreferences.edit()
                .putString("Translations", "{\"SAR\":{\"en_US\":\"SAR\",\"ar_SA\":\"ر.س\"}}").apply();
    }

    @Test
    public void pricesCarryTheConceptsDecimalsAndCurrencyInTheAppsLanguage() {
        assertEquals("12.50 SAR", AppUtil.getFormattedPrice(12.5));
        // The boolean chooses whether decimals are shown: true gives 6,051.99 with a thousands
        // separator, false gives 15.
        assertEquals("6,051.99 SAR", AppUtil.getNewFormattedPrice(6051.99, true));
        assertEquals("15 SAR", AppUtil.getNewFormattedPrice(15, false));
        // The absolute amount carries no currency and no trailing zero: 12.50 becomes 12.5.
        assertEquals("12.5", AppUtil.getFormattedAmountAbsolute(12.50));

        // Switching languageSetting to "ar" changes both the digits and the currency text to the
        // Arabic entry stored in @Before.
        LocaleUtil.getInstance().mPreferences.edit().putString("languageSetting", "ar").apply();
        assertEquals("١٢.٥٠ ر.س", AppUtil.getFormattedPrice(12.5));
        // toEnglish turns Arabic-Indic digits and the Arabic decimal separator back into 12.50.
        assertEquals("12.50", AppUtil.toEnglish("١٢٫٥٠"));
    }

    @Test
    public void phoneEmailAndNameChecks() {
        assertTrue(AppUtil.isValidPhoneNumber("0512345678"));
        // Arabic-Indic digits pass the phone check like Western ones. 0412345678 fails because the
        // pattern requires a 05 or 5 prefix.
        assertTrue(AppUtil.isValidPhoneNumber("٠٥١٢٣٤٥٦٧٨"));
        assertFalse(AppUtil.isValidPhoneNumber("0412345678"));
        assertTrue(AppUtil.isValidEmail("sara@example.com"));
        assertFalse(AppUtil.isValidEmail("sara@"));
        assertTrue(AppUtil.isValidName("Sara Ali"));
        assertTrue(AppUtil.isValidName("سارة"));
        // A digit in a name fails the check, while Arabic letters pass.
        assertFalse(AppUtil.isValidName("Sara1"));
    }
}
