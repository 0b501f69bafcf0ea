// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

/** The AWS client: it signs nobody in, every user is a guest. */
public class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, AWSConfiguration configuration, Callback<UserStateDetails> callback) {
        callback.onResult(new UserStateDetails());
    }
}
