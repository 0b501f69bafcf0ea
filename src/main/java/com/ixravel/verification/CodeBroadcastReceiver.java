package com.ixravel.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS retriever's broadcast of the SMS user consent flow: hands the consent intent
 * (which shows the SMS to the user) to the listener, or tells it the wait timed out.
 */
public class CodeBroadcastReceiver extends BroadcastReceiver {

    public interface CodeBroadcastReceiverListener {

        void onReceived(Intent intent);

        void onTimeout();
    }

    public CodeBroadcastReceiverListener codeBroadcastReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || codeBroadcastReceiverListener == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        Status status = extras != null ? (Status) extras.get(SmsRetriever.EXTRA_STATUS) : null;
        if (status == null) {
            return;
        }

        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                codeBroadcastReceiverListener.onReceived(consentIntent);
                break;

            case CommonStatusCodes.TIMEOUT:
                codeBroadcastReceiverListener.onTimeout();
                break;
        }
    }
}
