package app.callback;

import android.content.Context;

import app.events2.EventUploader;

/**
 * Starts the uploader in a context: opens its queue and sends what is waiting. Run on the
 * uploader's executor. The type picks the job; 28 is the one the analytics code submits.
 */
public final class UploaderStartTask implements Runnable {

    public final int type;
    public final EventUploader uploader;
    public final Context context;

    public UploaderStartTask(int type, EventUploader uploader, Context context) {
        this.type = type;
        this.uploader = uploader;
        this.context = context;
    }

    @Override
    public final void run() {
        if (type == 28) {
            uploader.start(context);
        }
    }
}
