/*
 * Builds "session" JSON events. The session id is created once, as a hash of the device id joined
 * to a random UUID, or of the UUID alone, and then stored and reused. Both event ids append "_n3"
 * to that id and a timestamp. An exception leaves a partly filled object that is still returned.
 */
package analytics;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.UUID;

import common.KeyValueStore;

import identity.Identifiers;

public final class SessionEventBuilder
{
    public static volatile long sessionStartTime = -1L;
    /**
     * Elapsed-realtime of the last background move; -1 means unknown, which makes SessionStartTask
     * fall back to wall-clock time.
     */
    public static volatile long lastBackgroundTime = -1L;

    public static JsonObject buildEvent(int type, long sessionStart, long pauseTime, long eventTimestamp, long resumeTime)
    {
        JsonObject json = new JsonObject();

        try
        {
            String sessionId = KeyValueStore.getString("q15J4qo2", null);

            if (TextUtils.isEmpty(sessionId))
            {
                String deviceId = Identifiers.instance.getDeviceId();
                String uuid = UUID.randomUUID().toString();

                if (!TextUtils.isEmpty(deviceId))
                {
                    sessionId = (deviceId + "_" + uuid);
                    sessionId = DeviceUtil.hash(sessionId);
                }
                else
                {
                    sessionId = DeviceUtil.hash(uuid);
                }

                KeyValueStore.putString("q15J4qo2", sessionId);
                AppConfig config = AppConfig.instance;
            }

            json.addProperty("wjps", "session");
            json.addProperty("o9cy", type);
            json.addProperty("ad9e", sessionId + "_" + sessionStart + "_n3");
            json.addProperty("h4az", sessionId + "_" + eventTimestamp + "_n3");

            // Pause and resume times are added only when positive, so callers pass 0 to omit them.
            if (pauseTime > 0L)
            {
                json.addProperty("hsk9", pauseTime);
            }

            if (resumeTime > 0L)
            {
                json.addProperty("ezt5", resumeTime);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return json;
    }
}
