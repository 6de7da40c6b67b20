/*
 * Carries a string and two longs with a details object, and on invoke passes them with the
 * listener to notifyStringLongs for kind 0 or to notifyOtherStringLongs otherwise.
 */
package app.callbacks;

public final class StringLongCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final String text;
    public final long firstValue;
    public final long secondValue;

    /**
     * The two longs keep their order: j becomes firstValue and j2 becomes secondValue, and both
     * reach the notify method in that order. The selector comes last.
     */
    public StringLongCallback (EventTarget.Details eventDetails, String str, long j, long j2, int i) {
        this.kind = i;
        this.details = eventDetails;
        this.text = str;
        this.firstValue = j;
        this.secondValue = j2;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyStringLongs(this.details, this.text, this.firstValue, this.secondValue, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherStringLongs(this.details, this.text, this.firstValue, this.secondValue, (EventTarget) obj);
                return;
        }
    }
}
