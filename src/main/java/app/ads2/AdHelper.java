package app.ads2;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper of one ad network: starts its SDK once, hands waiting loads on when it is ready, and
 * fills the bidders' win and loss notices. Subclasses start the SDK in initialize and report the
 * result through the InitCallback they are given.
 */
public abstract class AdHelper implements AdProvider {
    private static final int STATE_NONE = 0;
    private static final int STATE_PENDING = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_FAILED = 3;

    private int state = STATE_NONE;
    private final List<AdEventCallback> waiting = new ArrayList<>();

    public abstract void initialize(InitCallback initCallback);

    /** The version of the network's SDK, when the helper knows it. */
    public String getSdkVersion() {
        return null;
    }

    /** The bidder token sent with bid requests; null for networks that do not bid. */
    @Override
    public String getName() {
        return null;
    }

    /** Whether the network's SDK started. */
    public final synchronized boolean isAvailable() {
        return state == STATE_SUCCESS;
    }

    /**
     * Tells [callback] onReady once the SDK has started: at once when it has, else after the start
     * this call begins (or one already running). A failed start is tried again by the next call.
     */
    public final void whenReady(AdEventCallback callback) {
        boolean ready;
        boolean start = false;
        synchronized (this) {
            ready = state == STATE_SUCCESS;
            if (!ready) {
                waiting.add(callback);
                if (state != STATE_PENDING) {
                    state = STATE_PENDING;
                    start = true;
                }
            }
        }
        if (ready) {
            callback.onReady();
        } else if (start) {
            initialize(new InitCallback(this));
        }
    }

    /** The SDK start ended: every waiting callback is told the result. */
    public final void notifyResult(boolean success, String message) {
        List<AdEventCallback> told;
        synchronized (this) {
            state = success ? STATE_SUCCESS : STATE_FAILED;
            told = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (AdEventCallback callback : told) {
            if (success) {
                callback.onReady();
            } else {
                callback.onFail(message == null ? "init error" : message);
            }
        }
    }
}
