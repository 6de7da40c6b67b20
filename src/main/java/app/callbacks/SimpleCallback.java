/*
 * Carries only a details object and forwards it with the listener to notifySimple when kind is 0,
 * and to notifyOtherSimple for any other value, such as 1 or -1.
 */
package app.callbacks;

public final class SimpleCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;

    public SimpleCallback (EventTarget.Details eventDetails, int i) {
        this.kind = i;
        this.details = eventDetails;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifySimple(this.details, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherSimple(this.details, (EventTarget) obj);
                return;
        }
    }
}
