// Stand-in for the Twitter Kit SDK's Twitter (not served): keeps the configuration the app initializes the SDK with.
package com.twitter.sdk.android.core;

public class Twitter {

    static volatile TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        if (twitterConfig == null) {
            throw new IllegalArgumentException("TwitterConfig must not be null.");
        }
        config = twitterConfig;
    }

    static TwitterConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return config;
    }
}
