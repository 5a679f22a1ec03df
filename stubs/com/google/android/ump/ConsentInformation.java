// Stand-in for the consent SDK's consent information: the update always succeeds with a form
// available, and the status is kept in the app's SharedPreferences, 2 (required) until the form
// has been shown and closed, 3 (obtained) after.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String STATUS = "consent_status";
    private final SharedPreferences prefs;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // Never fails and queries nothing, unlike the SDK, which asks a server and can fail.
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        return prefs.getInt(STATUS, 2);
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    void setConsentStatus(int status) {
        prefs.edit().putInt(STATUS, status).apply();
    }
}
