package analytics;

import com.google.gson.JsonObject;

import common.KeyValueStore;

import app.events2.EventUploader;

/**
 * Starts or continues a session and queues its start event with the given request id. The stored
 * session start is reused only within 30 minutes of the stored pause; the elapsed-time difference
 * is used when lastBackgroundTime is known, so wall-clock changes do not count.
 */
public final class SessionStartTask implements Runnable
{
    public final long eventTime;
    public final long elapsedTime;
    public final long requestId;

    public SessionStartTask(long eventTime, long elapsedTime, long requestId)
    {
        this.eventTime = eventTime;
        this.elapsedTime = elapsedTime;
        this.requestId = requestId;
    }

    @Override
    public final void run()
    {
        long time = eventTime;
        long elapsed = elapsedTime;
        long id = requestId;
        EventUploader eventUploader = EventUploader.instance;
        long pausedAt = KeyValueStore.getLong("i8WuAe43", -1L);
        long sessionStart;

        // Continue the previous session if the app was in the background for at most 30 minutes
        if (-1L != pausedAt && Math.abs(SessionEventBuilder.lastBackgroundTime != -1L
                ? elapsed - SessionEventBuilder.lastBackgroundTime : time - pausedAt) <= 1800000L)
        {
            sessionStart = KeyValueStore.getLong("yp1GTl1B", -1L);
            // A continued session without a stored start is treated as new.
            if (-1L == sessionStart)
            {
                KeyValueStore.remove("qh9OEldQ");
                KeyValueStore.putLong(time, "yp1GTl1B");
                sessionStart = time;
            }
        }
        else
        {
            KeyValueStore.remove("qh9OEldQ");
            KeyValueStore.putLong(time, "yp1GTl1B");
            sessionStart = time;
        }

        // The pause marker is cleared so the next start measures from a fresh pause.
        KeyValueStore.remove("i8WuAe43");
        SessionEventBuilder.lastBackgroundTime = -1L;
        SessionEventBuilder.sessionStartTime = elapsed;
        // The event time is one millisecond after the start, so a new session's event id differs
        // from its session id.
        time += 1L;
        KeyValueStore.putLong(time, "skaLpMus");

        JsonObject eventJson = SessionEventBuilder.buildEvent(1, sessionStart, 0L, time, 0L);
        eventUploader.enqueue(null, eventJson, id, false);
    }
}
