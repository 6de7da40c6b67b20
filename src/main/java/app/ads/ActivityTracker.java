/*
 * Holds process-wide mutable static state about activities: a counter, a list of Activity
 * instances, several flags and a callback. Nothing here writes to them, so callers own every
 * update.
 */
package app.ads;

import android.app.Activity;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ActivityTracker {
    public static int activeCount;

    @NotNull
    public static final LinkedList<Activity> activities = new LinkedList<>();
    public static String[] tags;
    public static boolean enabled = true;

    public static boolean paused;

    /** True while at least one activity of the app is started. */
    public static boolean isForeground;

    /**
     * Callback taking an Activity and a Boolean; it stays null until some caller assigns it.
     */
    public static Function2<? super Activity, ? super Boolean, Unit> listener;
}
