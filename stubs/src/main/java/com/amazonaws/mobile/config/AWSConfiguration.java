// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobile.config;

import android.content.Context;

/** The app's AWS configuration: there is no AWS account here, so it holds nothing. */
public class AWSConfiguration {
    public AWSConfiguration(Context context) {
    }
}
