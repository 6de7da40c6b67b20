/*
 * Reacts to an activity moving to the foreground or background by launching one IO coroutine per
 * call. That coroutine first hands the state to AdCenter.preloadAds with FlowDialogAction as a
 * callback. On foreground it logs an open event and works out which calendar day since install it
 * is. On days 2, 3, 7 and 14 it sends a retention event to Firebase and AppsFlyer, but only if
 * ActiveDayFlags and AppConfig show that day has not already been handled. On background it
 * records the exit time instead. On foreground it then ends by waking friends through
 * BackToForeGroundTask.
 */
package app.context

import ad.AdCenter
import android.app.Activity
import app.ads.StatsLogger
import app.config2.AppConfig
import app.day.ActiveDayFlags
import app.time.Clock
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracker.work.BackToForeGroundTask

class ActivityForegroundHandler : (Activity, Boolean) -> Unit {
    override fun invoke(activity: Activity, isForeground: Boolean) {
        // The new scope has no parent job, so the work is not cancelled with the activity, and
        // rapid transitions can run concurrently.
        CoroutineScope(Dispatchers.IO).launch {
            AdCenter.preloadAds(isForeground, activity, FlowDialogAction)
            if (isForeground) {
                StatsLogger.logEventWithSubBehavior("openapp_all")
                val firstInstallTime = AppConfig.firstInstallTime()
                val nowTime = Clock.now()
                val c =
                    Calendar.getInstance()
                c.timeInMillis = nowTime
                // Pushing now to 23:59:59.999 today counts calendar days rather than 24-hour
                // spans: if the app was installed Monday 22:00 and opened Tuesday 08:00, then the
                // end of Tuesday minus the install time is about 26 h, which divides to 1, plus 1
                // gives 2.
                c[Calendar.HOUR_OF_DAY] = 23
                c[Calendar.MINUTE] = 59
                c[Calendar.SECOND] = 59
                c[Calendar.MILLISECOND] = 999
                val diffDay =
                    ((c.timeInMillis - firstInstallTime) / (1000 * 60 * 60 * 24)).toInt() + 1
                // Only days 2, 3, 7 and 14 are reported; every other day falls through silently.
                if (diffDay == 2) {
                    // The outer flag is set even when AppConfig already marks the day active, so a
                    // later foreground on the same day skips both lookups; the other three
                    // branches repeat this pattern.
                    if (ActiveDayFlags.day2Checked.not()) {
                        if (AppConfig.dayActive(diffDay).not()) {
                            StatsLogger.logEventToFirebase("user_day2_active")
                            StatsLogger.logEventToAppsFlyer("user_day2_active")
                            AppConfig.setDayActive(diffDay)
                        }
                        ActiveDayFlags.day2Checked = true
                    }
                } else if (diffDay == 3) {
                    if (ActiveDayFlags.day3Checked.not()) {
                        if (AppConfig.dayActive(diffDay).not()) {
                            StatsLogger.logEventToFirebase("user_day3_active")
                            StatsLogger.logEventToAppsFlyer("user_day3_active")
                            AppConfig.setDayActive(diffDay)
                        }
                        ActiveDayFlags.day3Checked = true
                    }
                } else if (diffDay == 7) {
                    if (ActiveDayFlags.day7Checked.not()) {
                        if (AppConfig.dayActive(diffDay).not()) {
                            StatsLogger.logEventToFirebase("user_day7_active")
                            StatsLogger.logEventToAppsFlyer("user_day7_active")
                            AppConfig.setDayActive(diffDay)
                        }
                        ActiveDayFlags.day7Checked = true
                    }
                } else if (diffDay == 14) {
                    if (ActiveDayFlags.day14Checked.not()) {
                        if (AppConfig.dayActive(diffDay).not()) {
                            StatsLogger.logEventToFirebase("user_day14_active")
                            StatsLogger.logEventToAppsFlyer("user_day14_active")
                            AppConfig.setDayActive(diffDay)
                        }
                        ActiveDayFlags.day14Checked = true
                    }
                }
            } else {
                // Only the background path records the exit time, writing it both to the field and
                // to the store key.
                AppConfig.lastExitAppTime = Clock.now()
                AppConfig.store.put(AppConfig.lastExitAppTime, "com_last_exit_app_time")
            }

            if (isForeground) {
                // This runs after the ad preload and stats steps in the same coroutine.
                BackToForeGroundTask.wakeUpFriends()
            }
        }
    }
}
