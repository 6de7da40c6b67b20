/*
 * Builds one JSON event on whichever thread runs it, then passes the event to
 * EventUploader.sendEvent with a null second argument. The payload gets a type marker chosen by
 * isNetworkError, an optional session id, every non-empty extras key except timestamp, and then
 * common fields stamped with the stored timestamp.
 */
package app.events2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import analytics.ReportItem;

public final class EventSendTask implements Runnable {

    public final boolean isNetworkError;
    public final EventUploader service;
    public final long timestamp;
    public final JsonObject extras;

    public final String sessionId;

    public EventSendTask(EventUploader eventUploader, boolean isNetworkError, String sessionId, JsonObject extras, long timestamp) {
        this.service = eventUploader;
        this.isNetworkError = isNetworkError;
        this.sessionId = sessionId;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String info = this.sessionId;
        long time = this.timestamp;
        EventUploader service = this.service;
        // The key wjps holds one of two fixed markers, which separate network-error events from
        // the other kind.
        String eventType = isNetworkError ? "xt4f" : "v389";
        JsonObject jsonObject;
        try {
            jsonObject = new JsonObject();
            jsonObject.addProperty("wjps", eventType);
            if (!TextUtils.isEmpty(info)) {
                jsonObject.addProperty("ypqe", info);
            }
            JsonObject params = this.extras;
            if (params != null) {
                for (String key : params.keySet()) {
                    // A timestamp key in the caller's extras is dropped here; the timestamp passed
                    // to the constructor goes to addCommonFields instead.
                    if (!TextUtils.isEmpty(key) && !"timestamp".equals(key)) {
                        JsonElement element = params.get(key);
                        if (element != null) {
                            jsonObject.add(key, element);
                        }
                    }
                }
            }
            ReportItem.addCommonFields(jsonObject, time);
        } catch (Throwable th) {
            th.printStackTrace();
            // Any failure while building discards the whole event, so nothing partial is sent.
            jsonObject = null;
        }
        if (jsonObject != null) { service.sendEvent(jsonObject, null); }
    }
}
