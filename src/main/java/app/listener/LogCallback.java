package app.listener;

/**
 * The outcome of an ad load request.
 */
public interface LogCallback {
    /** An ad loaded. */
    void onSuccess();

    /** A load attempt failed, or the request could not start. */
    void onFailure();

    /** The request's loading round ended. */
    void onComplete();
}
