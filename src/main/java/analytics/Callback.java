/*
 * Optional start and result hooks that both default to no-ops, so implementers override only what
 * they need.
 */
package analytics;

public interface Callback {

    default void onStart() {}

    default void onResult(boolean success) {}
}
