/*
 * Callback pair that reports either that an ad is ready or that it failed, with a text reason.
 */
package app.ads2;

public interface AdEventCallback {
    void onReady();

    void onFail(String reason);
}
