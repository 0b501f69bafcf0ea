// Stand-in for AWS Pinpoint analytics (aws-android-sdk-pinpoint, -mobile-client): an analytics service is not rebuilt here.
package com.amazonaws.mobile.client;

public class UserStateDetails {
    public enum UserState { GUEST }

    public UserState getUserState() {
        return UserState.GUEST;
    }
}
