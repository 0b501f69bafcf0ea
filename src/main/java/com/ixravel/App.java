package com.ixravel;

import android.app.Application;

import com.ixravel.database.AppDatabase;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.SoloApi;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.karazalbun.android.R;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SoloApi.init(this, getString(R.string.solo_api_url), getString(R.string.solo_app), getString(R.string.solo_concept));
        CacheUtil.instance = new CacheUtil(this);
        AuthUtil.instance = new AuthUtil(this);
        LocaleUtil.instance = new LocaleUtil(this);
        FontHandler.instance = new FontHandler(this);
        AppDatabase.init(this);
    }
}
