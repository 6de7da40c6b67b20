/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump, artifact user-messaging-platform),
 * which asks Google's servers through Play services whether a consent form is required. Here no
 * form is ever required: consent information reports NOT_REQUIRED and that ads can be requested,
 * and the form step ends at once without an error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /** The one consent information of the app. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation();
        return consentInformation;
    }

    /** Shows the consent form when one is required; none ever is, so the listener is told at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
