/*
 * Holds a details object, a boolean and a selector, and when invoked with a listener forwards both
 * values to one of three EventDispatch methods chosen by the selector.
 */
package app.callbacks;

public final class BooleanCallback implements events.Listeners.Event {
    /**
     * Picks the dispatch target: 0 and 1 have their own methods, and every other value, including
     * negatives, falls to notifyOtherBoolean.
     */
    public final int kind;
    public final EventTarget.Details details;
    public final boolean flag;

    public BooleanCallback (EventTarget.Details eventDetails, boolean z, int i) {
        this.kind = i;
        this.details = eventDetails;
        this.flag = z;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyBoolean(this.details, this.flag, (EventTarget) obj);
                return;
            case 1:
                EventDispatch.notifySecondaryBoolean(this.details, this.flag, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherBoolean(this.details, this.flag, (EventTarget) obj);
                return;
        }
    }
}
