/*
 * Bridges an analytics Callback to the uploader. Both onStart and onResult submit a SendTask with
 * 3 for the same session, passing true from onStart and false from onResult. When no task is
 * submitted, the sending flag is released.
 */
package app.events2;

import analytics.Callback;

import tasks.SendTask;

import session.SessionState;

public final class RetryCallback implements Callback {

    public final EventUploader service;
    public final SessionState state;

    public RetryCallback(EventUploader eventUploader, SessionState sessionState) {
        this.service = eventUploader;
        this.state = sessionState;
    }

    @Override // analytics.Callback
    public final void onResult(boolean result) {
        SessionState sessionState = this.state;
        if (!SessionState.isExpired(sessionState)) {
            try {
                service.executor.submit(new SendTask(service, 3, sessionState, false));
                return;
            } catch (Throwable unused) {
            }
        }
        // Cleared when the session has expired or when submit throws, for example with
        // RejectedExecutionException. This lets a later ResetAndRetryTask schedule an upload
        // again.
        service.sending.set(false);
    }

    @Override // analytics.Callback
    public final void onStart() {
        SessionState sessionState = this.state;
        if (!SessionState.isExpired(sessionState)) {
            try {
                service.executor.submit(new SendTask(service, 3, sessionState, true));
                return;
            } catch (Throwable unused) {
            }
        }
        service.sending.set(false);
    }
}
