package identity;

import android.text.TextUtils;

import common.KeyValueStore;

/**
 * The device id as kept in the store: the one resolved on this device (advertising id, else a
 * hardware-derived or random id), else the one the app set in AppConfig.deviceId.
 */
public final class IdProvider {

    public static final IdProvider instance = new IdProvider();

    private IdProvider() {
    }

    /** The device id, or "" while none is known. */
    public String getId() {
        String id = KeyValueStore.getString("c1xP3TyC", "");
        if (TextUtils.isEmpty(id)) {
            id = KeyValueStore.getString("WERUcoQA", "");
        }
        return id == null ? "" : id;
    }
}
