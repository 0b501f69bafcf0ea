// Stand-in for the Twitter Kit SDK's TwitterCore (not served): the initialized SDK and its session manager.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static volatile TwitterCore instance;

    final TwitterAuthConfig authConfig;
    private final SessionManager sessionManager = new SessionManager();

    TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static TwitterCore getInstance() {
        if (instance == null) {
            synchronized (TwitterCore.class) {
                if (instance == null) {
                    instance = new TwitterCore(Twitter.getConfig().twitterAuthConfig);
                }
            }
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
