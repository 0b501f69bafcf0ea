// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;

public class PinpointConfiguration {
    /**
     * The arguments are dropped here, unlike AWS, whose class takes its settings from them.
     */
    public PinpointConfiguration(Context context, AWSMobileClient client, AWSConfiguration configuration) {
    }
}
