// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

/** The app's session, started and stopped with its screens: with no analytics service here, nothing is reported. */
public class SessionClient {
    public void startSession() {
    }

    public void stopSession() {
    }
}
