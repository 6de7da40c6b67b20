/*
 * Pairs a details object with a bid manager, and when invoked forwards both, with the listener, to
 * notifyRequest for kind 0 or to notifyOtherRequest for every other kind.
 */
package app.callbacks;

import requests.BidManager;

public final class RequestCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final BidManager bidManager;

    public RequestCallback (EventTarget.Details eventDetails, BidManager bidManager, int i) {
        this.kind = i;
        this.details = eventDetails;
        this.bidManager = bidManager;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        EventTarget.Details eventDetails = this.details;
        BidManager manager = this.bidManager;
        // Kind is fixed at construction, so one instance always routes to the same method; for
        // example, kind 3 always reaches notifyOtherRequest.
        switch (i) {
            case 0:
                EventDispatch.notifyRequest(eventDetails, manager, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherRequest(eventDetails, manager, (EventTarget) obj);
                return;
        }
    }
}
