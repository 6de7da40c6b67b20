package analytics;

import android.content.Context;

/**
 * Runnable that trackActivity submits for lifecycle events other than 1. It registers an
 * InteractLaunchEvent unless the activity name is in moduleCache or the SDK is disabled, and mode
 * 2 also runs the user-event checks.
 */
public final class TrackerTask implements Runnable
{
    public final AnalyticsManager manager;
    public final String eventName;
    public final int mode;
    public final Context context;

    public TrackerTask(AnalyticsManager analyticsManager, String eventName, int mode, Context context)
    {
        manager = analyticsManager;
        this.eventName = eventName;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run()
    {
        AnalyticsManager analyticsManager = this.manager;
        analyticsManager.getClass();
        AppConfig appConfig = AppConfig.instance;
        String eventName = this.eventName;

        // registerModule skips a class that is already recorded, so repeated activity events do
        // not resend the same event.
        if (!appConfig.moduleCache.contains(eventName))
        {
            InteractLaunchEvent event = null;

            if (!AnalyticsManager.disabled)
            {
                event = new InteractLaunchEvent();
            }

            analyticsManager.registerModule(event);
        }

        if (mode == 2)
        {
            EventReporter.reportUserEvents(context);
        }
    }
}
