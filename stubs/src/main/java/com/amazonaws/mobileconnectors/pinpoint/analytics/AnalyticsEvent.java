// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

/** A named event; its attributes and metrics go nowhere, as no analytics service is here. */
public class AnalyticsEvent {
    public AnalyticsEvent addAttribute(String name, String value) {
        return this;
    }

    public AnalyticsEvent addMetric(String name, Double value) {
        return this;
    }
}
