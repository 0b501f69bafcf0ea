// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

/** The app's session: started and stopped with its screens. */
public class SessionClient {
    private boolean started;

    public void startSession() {
        started = true;
    }

    public void stopSession() {
        started = false;
    }
}
