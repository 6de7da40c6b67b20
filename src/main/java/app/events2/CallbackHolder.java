/*
 * Mutable holder for a NetworkRecoveryCallback; the field stays null until something assigns it.
 */
package app.events2;

public final class CallbackHolder {

    public NetworkRecoveryCallback callback;
}
