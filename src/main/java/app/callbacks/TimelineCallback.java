/*
 * Dispatches an int with a source object in three ways chosen by kind. Kinds 0 and 1 treat the
 * source as a details object and call an indexed notify method. Any other kind treats it as an
 * OmState and calls onTimelineChanged directly on the listener, cast to Player.Listener.
 */
package app.callbacks;

import androidx.media3.common.Player;

import app.callback.OmState;

public final class TimelineCallback implements events.Listeners.Event {
    public final int kind;
    public final Object source;
    public final int value;

    /**
     * The value comes before the selector, and the type expected of period depends on which kind
     * is used.
     */
    public TimelineCallback (Object period, int i, int j) {
        this.kind = j;
        this.source = period;
        this.value = i;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                EventDispatch.notifyIndexed((EventTarget.Details) this.source, this.value, (EventTarget) obj);
                return;
            case 1:
                EventDispatch.notifyOtherIndexed((EventTarget.Details) this.source, this.value, (EventTarget) obj);
                return;
            default:
                OmState event = (OmState) this.source;
                Player.Listener listener = (Player.Listener) obj;
                int flags = app.callback.PlayerConstants.FLAGS;
                // The stored int is passed as the second onTimelineChanged argument, alongside the
                // state's timeline.
                listener.onTimelineChanged(event.timeline, this.value);
                return;
        }
    }
}
