/*
 * Identifiers listener used when AppsFlyer was started waiting for a customer user id. When the
 * device id arrives, it sets that id and logs a session, marks the SDK as started, runs the
 * user-event checks and reports a "start-wait-set" status.
 */
package analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import identity.Identifiers;

public final class CustomerIdCallback implements Identifiers.Listener
{
    public final Context context;


    public CustomerIdCallback(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onIdentified(String deviceId)
    {
        AppsFlyerLib.getInstance().setCustomerIdAndLogSession(deviceId, this.context);
        if (!EventReporter.sdkStarted)
        {
            EventReporter.sdkStarted = true;
        }
        EventReporter.reportUserEvents(this.context);
        EventReporter.reportAfStart("start-wait-set", null);
    }
}
