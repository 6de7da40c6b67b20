/*
 * Holds a details object and a selector, and when invoked calls notifyUnary for kind 0 or
 * notifyOtherUnary for any other kind, passing the listener cast to EventTarget.
 */
package app.callbacks;

public final class UnaryCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;

    public UnaryCallback (EventTarget.Details eventDetails, int i) {
        this.kind = i;
        this.details = eventDetails;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyUnary(this.details, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherUnary(this.details, (EventTarget) obj);
                return;
        }
    }
}
