// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
