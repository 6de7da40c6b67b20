package app.ads.listener;

import com.google.gson.JsonObject;

/**
 * Receives the ad SDK's event records (JSON with the SDK's short keys).
 */
public interface AdListener2 {
    void track(JsonObject event);
}
