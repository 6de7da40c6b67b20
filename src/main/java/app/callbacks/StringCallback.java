/*
 * Forwards a string with its details object to a listener, using notifyString for kind 0 and
 * notifyOtherString for any other kind.
 */
package app.callbacks;

public final class StringCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final String text;

    /**
     * The selector is last. The string may be null and is passed on without any check here.
     */
    public StringCallback (EventTarget.Details eventDetails, String str, int i) {
        this.kind = i;
        this.details = eventDetails;
        this.text = str;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyString(this.details, this.text, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherString(this.details, this.text, (EventTarget) obj);
                return;
        }
    }
}
