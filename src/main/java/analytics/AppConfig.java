/*
 * Process-wide config singleton: callers fill its fields before AnalyticsManager.initialize, which
 * persists them, and other classes read them back. getTimeZone rebuilds the GMT-5 zone if the
 * field was set to null.
 */
package analytics;

import android.text.TextUtils;

import java.util.TimeZone;

import cache.ModuleCache;

import settings.ConfigListener;

public final class AppConfig
{
    public String appId;
    /** The upload body's signing secret: the appId value as kept in the store. */
    public String appSecret;
    public String deviceId;
    public String channel;
    public String installReferrer;
    public String appsFlyerKey;
    public boolean firstLaunch = true;
    public int sdkVersion;
    public String appName;
    public ConfigListener configListener;
    public TimeZone timeZone = TimeZone.getTimeZone("GMT-5");
    /**
     * Activity class names checked by trackActivity and TrackerTask; a name found here is never
     * tracked.
     */
    public final ModuleCache moduleCache = new ModuleCache<>();

    /**
     * Lazily restores the GMT-5 zone when the field is null; if building it throws, the field
     * stays null and null is returned.
     */
    public final TimeZone getTimeZone()
    {
        if (timeZone == null)
        {
            TimeZone timeZone0 = null;

            if (!TextUtils.isEmpty("GMT-5"))
            {
                try
                {
                    TimeZone timeZone1 = TimeZone.getTimeZone("GMT-5");
                    timeZone0 = timeZone1;
                }
                catch (Throwable ignored)
                {
                    timeZone0 = null;
                }
            }

            timeZone = timeZone0;
        }

        return timeZone;
    }

    public static final AppConfig instance = new AppConfig();
}
