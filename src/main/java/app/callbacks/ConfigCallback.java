/*
 * Carries a details object and a config, and on invoke routes both to one of three config notify
 * methods picked by the selector; the listener passed in is cast to EventTarget.
 */
package app.callbacks;

public final class ConfigCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final app.callback.CallbackConfig config;

    public ConfigCallback (int i, app.callback.CallbackConfig callbackConfig, EventTarget.Details eventDetails) {
        this.kind = i;
        this.details = eventDetails;
        this.config = callbackConfig;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        app.callback.CallbackConfig selectedConfig;
        int i = this.kind;
        EventTarget.Details eventDetails = this.details;
        app.callback.CallbackConfig otherConfig = null;
        // This switch decides which local receives the config: for kind 0 or 1 it is
        // selectedConfig, and for any other kind it is otherConfig, with selectedConfig left null.
        switch (i) {
            case 0:
                selectedConfig = this.config;
                break;
            case 1:
                selectedConfig = this.config;
                break;
            default:
                otherConfig = this.config;
                selectedConfig = null;
                break;
        }
        // This switch reads the same final kind, so the branch taken always matches the one above
        // and each notify call receives this.config rather than the null slot.
        switch (this.kind) {
            case 0:
                EventDispatch.notifyConfig(eventDetails, selectedConfig, (EventTarget) obj);
                return;
            case 1:
                EventDispatch.notifySecondaryConfig(eventDetails, selectedConfig, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherConfig(eventDetails, otherConfig, (EventTarget) obj);
                return;
        }
    }
}
