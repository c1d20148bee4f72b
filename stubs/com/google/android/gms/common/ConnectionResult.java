// Stand-in for Play services' connection result. Its resolution signs the one device account in.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), requestCode);
        // Signs the account in at once; in Play services only the launched resolution does that.
        GoogleApiClient.deviceAccount(activity).edit().putBoolean(GoogleApiClient.SIGNED_IN, true).apply();
    }
}
