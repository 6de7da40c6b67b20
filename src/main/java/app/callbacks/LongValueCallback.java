/*
 * Passes a details object and a long value to a listener through notifyLong when the selector is
 * 0, and through notifyOtherLong for any other selector.
 */
package app.callbacks;

public final class LongValueCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final long value;

    /**
     * The selector is the last argument, after the long.
     */
    public LongValueCallback (EventTarget.Details eventDetails, long j, int i) {
        this.kind = i;
        this.details = eventDetails;
        this.value = j;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyLong(this.details, this.value, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherLong(this.details, this.value, (EventTarget) obj);
                return;
        }
    }
}
