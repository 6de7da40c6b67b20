/*
 * Wraps an exception with its details object, and when invoked forwards both, plus the listener,
 * to one of three exception notify methods chosen by the selector given at construction.
 */
package app.callbacks;

public final class ExceptionCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final Exception exception;

    public ExceptionCallback (EventTarget.Details eventDetails, Exception exc, int i) {
        this.kind = i;
        this.details = eventDetails;
        this.exception = exc;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        EventTarget.Details eventDetails = this.details;
        Exception exc = this.exception;
        // Only kinds 0 and 1 are matched explicitly; any other value, such as 5, takes the default
        // branch to notifyOtherException.
        switch (i) {
            case 0:
                EventDispatch.notifyException(eventDetails, exc, (EventTarget) obj);
                return;
            case 1:
                EventDispatch.notifySecondaryException(eventDetails, exc, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherException(eventDetails, exc, (EventTarget) obj);
                return;
        }
    }
}
