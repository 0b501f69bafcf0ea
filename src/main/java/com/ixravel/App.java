package com.ixravel;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.ixravel.database.AppDatabase;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.SoloApi;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.karazalbun.android.R;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CacheUtil.instance = new CacheUtil(this);
        // the concept chosen in the settings ("Concept_Key"), or the app's own
        String concept = CacheUtil.instance.cacheSharedPreferences.getString("Concept_Key", getString(R.string.solo_concept));
        SoloApi.init(this, getString(R.string.solo_api_url), getString(R.string.solo_app), concept);
        AuthUtil.instance = new AuthUtil(this);
        LocaleUtil.instance = new LocaleUtil(this);
        SoloAuth.ourInstance.setLanguage(LocaleUtil.instance.isEnglish() ? "en-us" : "ar-sa");
        FontHandler.instance = new FontHandler(this);
        AppDatabase.init(this);
        // the Facebook SDK's start (its FacebookInitProvider does this where the libraries' manifests are merged)
        FacebookSdk.sdkInitialize(this);
    }
}
