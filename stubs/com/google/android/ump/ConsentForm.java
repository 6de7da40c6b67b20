/*
 * Stand-in for the User Messaging Platform's consent form (com.google.android.ump): see
 * UserMessagingPlatform. No form is ever loaded, so only its dismiss listener is needed.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** The form step ended; {@code error} is null when it ended without one. */
        void onConsentFormDismissed(FormError error);
    }
}
