/*
 * Identifiers listener created by startSdk. Once the device id is known, it clears the uploader's
 * needsReset flag and queues a ResetAndRetryTask only when the network is available; the flag is
 * cleared even when offline. It then runs the user-event checks, which need that id.
 */
package analytics;

import android.content.Context;

import app.events2.ResetAndRetryTask;
import app.events2.EventUploader;

import network.NetworkUtils;

import identity.Identifiers;

public final class SdkInitCallback implements Identifiers.Listener
{
    public final AnalyticsManager owner;

    public SdkInitCallback(AnalyticsManager analyticsManager)
    {
        owner = analyticsManager;
    }

    @Override
    public final void onIdentified(String deviceId)
    {
        AnalyticsManager analyticsManager = this.owner;
        analyticsManager.getClass();
        EventUploader eventUploader = EventUploader.instance;
        Context context = analyticsManager.appContext;

        if (eventUploader.needsReset)
        {
            eventUploader.needsReset = false;
            if (NetworkUtils.isNetworkAvailable(context))
            {
                eventUploader.executor.execute(new ResetAndRetryTask(eventUploader, 0, -109));
            }
        }
        EventReporter.reportUserEvents(analyticsManager.appContext);
    }
}
