package tasks;

import app.events2.EventUploader;

import session.SessionState;

/**
 * One step of an upload session on the uploader's executor: sends the next batch. first marks the
 * session's first step. The type picks the job; 3 is the one RetryCallback submits.
 */
public final class SendTask implements Runnable {

    public final EventUploader uploader;
    public final int type;
    public final SessionState state;
    public final boolean first;

    public SendTask(EventUploader uploader, int type, SessionState state, boolean first) {
        this.uploader = uploader;
        this.type = type;
        this.state = state;
        this.first = first;
    }

    @Override
    public final void run() {
        if (type == 3) {
            uploader.sendBatch(state, first);
        }
    }
}
