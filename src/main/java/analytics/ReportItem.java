/*
 * Base contract for a reportable item. Subclasses decide whether they are due, build their JSON
 * events, supply an event id and weight, and record the outcome in markSent. addCommonFields
 * stamps each event with the instance id and a timestamp.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ReportItem {

	public JsonElement payload;

    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

	public abstract int getWeight();
	
	public abstract String getEventId();

	public abstract boolean shouldReport();

	public abstract void markSent(boolean success);

    public abstract JsonElement buildEvents(Context context);

    /**
     * Subclasses override this to flag a report as deferred; by default none is.
     */
    public boolean isDeferred() {
		return false;
	}

    public static void addCommonFields(JsonObject event, long timestamp) {
        event.addProperty("i9f4", DeviceUtil.getInstanceId());
        event.addProperty("timestamp", timestamp);
    }
}
