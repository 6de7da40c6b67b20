/*
 * AppsFlyer conversion listener. On conversion data success, it marks the SDK as started, runs the
 * sign-up and retention checks, and reports one "success" af_start status. That status is guarded
 * within the process by afResultReported and across launches by the af_result flag. The other
 * callbacks ignore their data.
 */
package analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import common.KeyValueStore;

public final class ConversionListener implements AppsFlyerConversionListener
{
    public final Context context;

    public ConversionListener(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onAppOpenAttribution(Map map)
    {
    }

    @Override
    public final void onAttributionFailure(String str)
    {
    }

    @Override
    public final void onConversionDataSuccess(Map map)
    {
        Context context = this.context;
        if (!EventReporter.sdkStarted)
        {
            EventReporter.sdkStarted = true;
        }
        EventReporter.reportUserEvents(context);
        if (!EventReporter.afResultReported)
        {
            EventReporter.afResultReported = true;
            if (!KeyValueStore.hasKey("af_result"))
            {
                KeyValueStore.putFlag("af_result");
                EventReporter.reportAfStart("success", null);
            }
        }
    }

    @Override
    public final void onConversionDataFail(String str)
    {
    }
}
