// Stand-in for the consent SDK's form: a plain dialog; closing it records consent as obtained.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    private final ConsentInformation information;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Consent form")
                .setPositiveButton("OK", null)
                .setOnDismissListener(dialog -> {
                    // Any dismissal records consent, unlike the SDK, which records the user's
                    // choice.
                    information.setConsentStatus(3);
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
