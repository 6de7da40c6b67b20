/*
 * Carries an int and a long with a details object and forwards them to one of two notify methods.
 * No selector is passed in; the constructor overload chosen fixes it.
 */
package app.callbacks;

public final class LongCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final int intValue;
    public final long longValue;

    /**
     * The (int, long) order sets kind 0, so invoke uses notifyIntLong. A call with two int
     * arguments is ambiguous between the overloads and does not compile.
     */
    public LongCallback (EventTarget.Details eventDetails, int i, long j) {
        this.kind = 0;
        this.details = eventDetails;
        this.intValue = i;
        this.longValue = j;
    }

    /**
     * The (long, int) order sets kind 1, so invoke uses notifyOtherIntLong; both overloads fill
     * the same fields and only the routing differs.
     */
    public LongCallback(EventTarget.Details eventDetails, long j, int i) {
        this.kind = 1;
        this.details = eventDetails;
        this.longValue = j;
        this.intValue = i;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyIntLong(this.details, this.intValue, this.longValue, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherIntLong(this.details, this.intValue, this.longValue, (EventTarget) obj);
                return;
        }
    }
}
