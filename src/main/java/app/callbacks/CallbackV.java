/*
 * Carries no payload, only a details object and a selector. On invoke it passes the details and
 * the listener to one of three plain notify methods.
 */
package app.callbacks;

public final class CallbackV implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;

    public CallbackV (EventTarget.Details eventDetails, int i) {
        this.kind = i;
        this.details = eventDetails;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        EventTarget.Details eventDetails = this.details;
        // Kinds 0 and 1 have their own methods; any other value, for example 2 or -1, goes to
        // notifyOtherPlain.
        switch (i) {
            case 0:
                EventDispatch.notifyPlain(eventDetails, (EventTarget) obj);
                return;
            case 1:
                EventDispatch.notifySecondaryPlain(eventDetails, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherPlain(eventDetails, (EventTarget) obj);
                return;
        }
    }
}
