/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics; not served here and
 * needing Google Play services). Only the members the app calls: recorded exceptions go to the log
 * and are kept in memory while collection is on.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** Exceptions recorded so far, oldest first. */
    public final List<Throwable> recorded = new ArrayList<>();
    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (!collectionEnabled || throwable == null) return;
        recorded.add(throwable);
        Log.w("Crashlytics", "non-fatal", throwable);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
