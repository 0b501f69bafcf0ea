// Stand-in for the Twitter Kit SDK's SessionManager (not served): the Twitter sessions of the app. The stand-in signs no one in
// to Twitter, so there is never an active session: clearing it leaves the app signed out of Twitter, as the SDK does.
package com.twitter.sdk.android.core;

public class SessionManager {

    public void clearActiveSession() {
        // no Twitter session is ever stored by the stand-in
    }
}
