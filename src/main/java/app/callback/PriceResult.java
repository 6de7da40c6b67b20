package app.callback;

import com.google.gson.JsonElement;

import analytics.ReportItem;
import app.events2.EventUploader;

/**
 * Keeps a report item's built events in the uploader's queue, with the item's weight as priority
 * and its event id as tag. Run on the uploader's executor. The type picks the job; 8 is the one
 * the analytics code submits.
 */
public final class PriceResult implements Runnable {

    public final EventUploader uploader;
    public final int type;
    public final JsonElement payload;
    public final ReportItem item;

    public PriceResult(EventUploader uploader, int type, JsonElement payload, ReportItem item) {
        this.uploader = uploader;
        this.type = type;
        this.payload = payload;
        this.item = item;
    }

    @Override
    public final void run() {
        if (type == 8) {
            uploader.store(payload, item.getWeight(), item.getEventId());
        }
    }
}
