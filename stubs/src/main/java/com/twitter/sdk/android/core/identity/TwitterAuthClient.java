// Stand-in for the Twitter Kit SDK's TwitterAuthClient (not served): a sign-in service, not rebuilt. The stand-in starts no Twitter
// authorization, so an activity result handed to it belongs to no pending sign-in and is ignored, as the SDK ignores such results.
package com.twitter.sdk.android.core.identity;

import android.content.Intent;

import com.twitter.sdk.android.core.TwitterCore;

public class TwitterAuthClient {

    public TwitterAuthClient() {
        // like the SDK, needs Twitter.initialize to have run
        TwitterCore.getInstance();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no authorization in progress: nothing to complete
    }
}
