// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

import java.util.HashMap;
import java.util.Map;

/** A named event with its attributes and metrics. */
public class AnalyticsEvent {
    public final String eventType;
    public final Map<String, String> attributes = new HashMap<>();
    public final Map<String, Double> metrics = new HashMap<>();

    AnalyticsEvent(String eventType) {
        this.eventType = eventType;
    }

    public AnalyticsEvent addAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    public AnalyticsEvent addMetric(String name, Double value) {
        metrics.put(name, value);
        return this;
    }
}
