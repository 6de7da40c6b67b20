/*
 * Reports a player state change: it keeps a code and the previous and current states, and on
 * invoke forwards them with the details object to notifyStateChange.
 */
package app.callbacks;

import androidx.media3.common.Player;

public final class PlayerStateCallback implements events.Listeners.Event {
    public final EventTarget.Details details;
    public final int code;
    public final Player.d_2 oldState;
    public final Player.d_2 newState;

    /**
     * The argument order differs from the field order: the code comes first and the details last,
     * while the two state arguments map to oldState and then newState.
     */
    public PlayerStateCallback(int i, Player.d_2 previousState, Player.d_2 currentState, EventTarget.Details eventDetails) {
        this.details = eventDetails;
        this.code = i;
        this.oldState = previousState;
        this.newState = currentState;
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        EventTarget target = (EventTarget) obj;
        EventDispatch.notifyStateChange(this.details, this.code, this.oldState, this.newState, target);
    }
}
