/*
 * Carries a details object and an int value, and on invoke hands them with the listener to one of
 * three int notify methods.
 */
package app.callbacks;

public final class IntCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final int value;

    /**
     * The value comes second and the selector third. Kinds 0 and 1 have dedicated methods, and any
     * other kind goes to notifyOtherInt.
     */
    public IntCallback (EventTarget.Details eventDetails, int i, int i2) {
        this.kind = i2;
        this.details = eventDetails;
        this.value = i;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyInt(this.details, this.value, (EventTarget) obj);
                return;
            case 1:
                EventDispatch.notifySecondaryInt(this.details, this.value, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherInt(this.details, this.value, (EventTarget) obj);
                return;
        }
    }
}
