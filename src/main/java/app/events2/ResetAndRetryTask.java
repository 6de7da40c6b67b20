/*
 * Clears the uploader's retry count, then schedules an upload with the stored delay and error code
 * unless the sending flag shows a send already in progress.
 */
package app.events2;

public final class ResetAndRetryTask implements Runnable {

    public final int errorCode;
    public final EventUploader service;
    public final int retryDelay;

    public ResetAndRetryTask(EventUploader eventUploader, int retryDelay, int errorCode) {
        this.service = eventUploader;
        this.retryDelay = retryDelay;
        this.errorCode = errorCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        service.retryCount = 0;
        if (!service.sending.get()) {
            service.scheduleUpload(retryDelay, errorCode, -1);
        }
    }
}
