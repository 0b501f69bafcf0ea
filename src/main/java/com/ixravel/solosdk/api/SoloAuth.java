/*
 * Stores the auth token and the API language in the private "Solo.Preferences" SharedPreferences,
 * through a static instance that SoloApi.init creates.
 */
package com.ixravel.solosdk.api;

import android.content.Context;
import android.content.SharedPreferences;

public class SoloAuth {
    public SharedPreferences mPref = null;
    public static SoloAuth ourInstance = null;

    public SoloAuth(Context context){
        mPref = context.getSharedPreferences("Solo.Preferences", Context.MODE_PRIVATE);
    }

    public static SoloAuth getInstance() {
        return ourInstance;
    }

    /**
     * Returns "" when no token is stored, or when the key holds a non-String value. Callers treat
     * "" as logged out.
     */
    public String getToken() {
        try {
            return mPref.getString("Solo.Token", "");
        }
        catch (ClassCastException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void login(String token) {
        // Null, empty or whitespace-only tokens are ignored, so any token already stored stays in
        // place.
        if (token != null && !"".equals(token.trim())) {
            mPref.edit().putString("Solo.Token", token).apply();
        }
    }

    public String getLanguage() {
        try {
            // Defaults to "ar-sa" until setLanguage stores a value. The same fallback applies if
            // the stored value is not a String.
            return mPref.getString("Solo.Language", "ar-sa");
        } catch (ClassCastException e) {
            e.printStackTrace();
            return "ar-sa";
        }
    }

    public void setLanguage(String lang) {
        // Only the empty string is skipped here. Any other value, including one with spaces, is
        // stored unchanged.
        if (!"".equals(lang)) {
            mPref.edit().putString("Solo.Language", lang).apply();
        }
    }
}
