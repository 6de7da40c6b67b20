/*
 * Bundles request details and a bid manager with a details object. When invoked it hands all
 * three, plus the listener, to notifyParams for kind 0 or to notifyOtherParams for any other kind.
 */
package app.callbacks;

import requests.BidManager;

public final class ParamCallback implements events.Listeners.Event {
    public final int kind;
    public final EventTarget.Details details;
    public final requests.RequestDetails requestDetails;
    public final BidManager bidManager;

    /**
     * The selector is the last argument. Both references are stored as given, and null is not
     * checked here.
     */
    public ParamCallback (EventTarget.Details eventDetails, requests.RequestDetails requestDetails, BidManager bidManager, int i) {
        this.kind = i;
        this.details = eventDetails;
        this.requestDetails = requestDetails;
        this.bidManager = bidManager;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EventDispatch.notifyParams(this.details, this.requestDetails, this.bidManager, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyOtherParams(this.details, this.requestDetails, this.bidManager, (EventTarget) obj);
                return;
        }
    }
}
