// Stand-in for Firebase Performance Monitoring's Trace (not served in the version the code calls): a named, timed trace that keeps
// its attributes; nothing is sent anywhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime = -1;
    private long stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startTime == -1) startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime != -1 && stopTime == -1) stopTime = SystemClock.elapsedRealtime();
    }

    public void putAttribute(String attribute, String value) {
        if (stopTime == -1) attributes.put(attribute, value);
    }
}
