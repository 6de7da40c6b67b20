package identity;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.TaskExecutor;
import app.listeners.TaskRunner;
import common.KeyValueStore;

/**
 * Resolves the device id once per process and tells listeners about it. The lookup (advertising
 * id, else a hardware-derived id, else a random UUID) is TaskRunner kind 7, which stores the id and
 * hands it back through setDeviceId on the main thread.
 */
public final class Identifiers {

    public interface Listener {
        void onIdentified(String deviceId);
    }

    public static final Identifiers instance = new Identifiers();

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean resolving = new AtomicBoolean(false);

    private Identifiers() {
    }

    /**
     * Tells listener the device id: at once when it is known, else once the lookup started here
     * has found it. A null listener only starts the lookup.
     */
    public void init(Context context, Listener listener) {
        String deviceId = getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            if (listener != null) {
                listener.onIdentified(deviceId);
            }
            return;
        }
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
        if (context != null && resolving.compareAndSet(false, true)) {
            TaskExecutor.submit(new TaskRunner(7, this, context.getApplicationContext()));
        }
    }

    /** The device id, or "" while none is known. */
    public String getDeviceId() {
        return IdProvider.instance.getId();
    }

    /** Takes the id the lookup found, stores it and tells the waiting listeners once. */
    public void setDeviceId(String deviceId) {
        resolving.set(false);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        KeyValueStore.putString("c1xP3TyC", deviceId);
        for (Listener listener : listeners) {
            if (listeners.remove(listener)) {
                try {
                    listener.onIdentified(deviceId);
                } catch (Throwable error) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Whether an advertising id can serve as device id: not empty and not the all-zero id given
     * when ad tracking is limited.
     */
    public static boolean isValid(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (c != '0' && c != '-') {
                return true;
            }
        }
        return false;
    }
}
