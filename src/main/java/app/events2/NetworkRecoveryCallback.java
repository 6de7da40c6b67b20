/*
 * Reacts to a network becoming available by queuing a ResetAndRetryTask on EventUploader's
 * executor. That task resets the retry count and schedules an upload.
 */
package app.events2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import network.NetworkUtils;

public final class NetworkRecoveryCallback extends ConnectivityManager.NetworkCallback {

    public final long startTime;
    public final Context context;

    public NetworkRecoveryCallback(long startTime, Context context) {
        this.startTime = startTime;
        this.context = context;
    }

    @Override
    // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(@NonNull Network network) {
        long currentTimeMillis = System.currentTimeMillis();
        long start = this.startTime;
        // Ignores availability reported within 2000 ms of startTime, such as a callback arriving
        // right after registration. For example, a start of 10000 and a notification at 11500 is
        // skipped.
        if (currentTimeMillis - start < 2000) {
            return;
        }
        EventUploader instance = EventUploader.instance;
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            // Queues the task with a 2000 ms delay and code -103, but only if NetworkUtils also
            // reports connectivity.
            ResetAndRetryTask retryTask = new ResetAndRetryTask(instance, 2000, -103);
            instance.executor.execute(retryTask);
        }
    }
}
