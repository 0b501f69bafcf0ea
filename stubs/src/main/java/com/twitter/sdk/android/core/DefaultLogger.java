// Stand-in for the Twitter Kit SDK's DefaultLogger (not served): the logger the SDK is configured with, at its log level.
package com.twitter.sdk.android.core;

public class DefaultLogger {

    final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
