/*
 * Per-ad-type factory that lazily creates one listener per placement and asks that listener to
 * load. A listener is created only for placements whose configured group type matches the
 * factory's own.
 */
package app.ads2;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.config.AdGroupList;
import app.listener.LogCallback;

public abstract class AdapterFactory {
    public final HashMap<String, ToponAdListener> cache;
    public final int type;

    public AdapterFactory(int type) {
        this.type = type;
        this.cache = new HashMap();
    }

    @NotNull
    public abstract ToponAdListener createAdapter(@NotNull String placementId);

    public final void load(@NotNull String placementId, boolean showError, LogCallback tracker) {
        HashMap hashMap = this.cache;
        ToponAdListener adapter = (ToponAdListener) hashMap.get(placementId);
        if (adapter == null) {
            AdConfigLoader config = AdState.strategy;
            AdGroupList.Group configuredSource = config != null ? config.adMap.get(placementId) : null;
            if (configuredSource != null) {
                if (configuredSource.type == this.type) {
                    adapter = createAdapter(placementId);
                }
            }
            // A null result is cached too. A placement with no strategy, no group or another type
            // therefore stays without a listener on later calls, even after the strategy loads.
            hashMap.put(placementId, adapter);
        }
        ToponAdListener adapter2 = adapter;
        if (adapter2 != null) {
            adapter2.onLoadFailed(showError, tracker);
        }
    }
}
