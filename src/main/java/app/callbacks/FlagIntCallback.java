/*
 * Forwards a details object, a boolean and an int to a listener through one of two notify methods,
 * chosen by the selector given last in the constructor.
 */
package app.callbacks;

public final class FlagIntCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final boolean flag;
    public final int value;

    /**
     * The selector is the fourth argument, after the int value; since both are ints, swapping them
     * at a call site still compiles but changes the routing.
     */
    public FlagIntCallback (EventTarget.Details eventDetails, boolean z, int i, int i2) {
        this.kind = i2;
        this.details = eventDetails;
        this.flag = z;
        this.value = i;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyFlagInt(this.details, this.flag, this.value, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherFlagInt(this.details, this.flag, this.value, (EventTarget) obj);
                return;
        }
    }
}
