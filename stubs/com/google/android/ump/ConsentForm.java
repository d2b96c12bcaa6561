// Stand-in for the consent SDK's (UMP) consent form: none is ever loaded here, as no form is required.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
