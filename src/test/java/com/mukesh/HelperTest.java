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

/** The project's static helper (imported as com.mukesh.R$dimen): prices, amounts and the input checks. */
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
        assertEquals("12.50 SAR", R$dimen.getFormattedPrice(12.5));
        assertEquals("6,051.99 SAR", R$dimen.getNewFormattedPrice(6051.99, true));
        assertEquals("15 SAR", R$dimen.getNewFormattedPrice(15, false));
        assertEquals("12.5", R$dimen.getFormattedAmountAbsolute(12.50));

        LocaleUtil.getInstance().mPreferences.edit().putString("languageSetting", "ar").apply();
        assertEquals("١٢.٥٠ ر.س", R$dimen.getFormattedPrice(12.5));
        assertEquals("12.50", R$dimen.toEnglish("١٢٫٥٠"));
    }

    @Test
    public void phoneEmailAndNameChecks() {
        assertTrue(R$dimen.isValidPhoneNumber("0512345678"));
        assertTrue(R$dimen.isValidPhoneNumber("٠٥١٢٣٤٥٦٧٨"));
        assertFalse(R$dimen.isValidPhoneNumber("0412345678"));
        assertTrue(R$dimen.isValidEmail("sara@example.com"));
        assertFalse(R$dimen.isValidEmail("sara@"));
        assertTrue(R$dimen.isValidName("Sara Ali"));
        assertTrue(R$dimen.isValidName("سارة"));
        assertFalse(R$dimen.isValidName("Sara1"));
    }
}
