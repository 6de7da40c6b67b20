/*
 * Listener for the AppsFlyer start request. onError reports one "failure" status with the message
 * per process and ignores code 10. onSuccess marks the SDK as started, runs the user-event checks
 * and reports "success" once, guarded like ConversionListener by afResultReported and the
 * af_result flag.
 */
package analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import common.KeyValueStore;

public final class RequestListener implements AppsFlyerRequestListener
{
    public final Context context;


    public RequestListener(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onError(int errorCode, @NonNull String errorMessage)
    {
        if (errorCode != 10 && !EventReporter.failureReported)
        {
            EventReporter.failureReported = true;
            EventReporter.reportAfStart("failure", errorMessage);
        }
    }

    @Override
    public final void onSuccess()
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
}
