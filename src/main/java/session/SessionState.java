package session;

import android.os.SystemClock;

/**
 * One upload session of the event uploader: why it started, how many batches it may send (-1: no
 * limit) and how many it sent.
 */
public final class SessionState {

    /** A session running longer than this is over. */
    public static final long TIMEOUT_MS = 5 * 60 * 1000L;

    public final int reason;
    public final int limit;
    public final long startedAt;
    public int batches;

    public SessionState(int reason, int limit) {
        this.reason = reason;
        this.limit = limit;
        this.startedAt = SystemClock.elapsedRealtime();
    }

    /** Whether the session is missing, has sent its limit, or ran out of time. */
    public static boolean isExpired(SessionState state) {
        if (state == null) {
            return true;
        }
        if (state.limit >= 0 && state.batches >= state.limit) {
            return true;
        }
        return SystemClock.elapsedRealtime() - state.startedAt > TIMEOUT_MS;
    }
}
