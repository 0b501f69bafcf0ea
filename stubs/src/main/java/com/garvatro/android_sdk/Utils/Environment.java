// Stand-in for the card payment SDK's Environment (com.garvatro.android_sdk, not served): which payment service the form would talk to.
package com.garvatro.android_sdk.Utils;

public enum Environment {
    SANDBOX,
    LIVE
}
