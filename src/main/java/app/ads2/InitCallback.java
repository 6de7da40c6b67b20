/*
 * Passes initialization results to the owning AdHelper, reporting success with an empty message
 * and failure with the given text.
 */
package app.ads2;

public final class InitCallback implements AdEventCallback {
    public final AdHelper owner;

    public InitCallback(AdHelper adHelper) {
        this.owner = adHelper;
    }

    @Override // app.ads2.AdEventCallback
    public final void onFail(String str) {
        this.owner.notifyResult(false, str);
    }

    @Override // app.ads2.AdEventCallback
    public final void onReady() {
        this.owner.notifyResult(true, "");
    }
}
