// Stand-in for Google Mobile Ads (AdMob), which no registry serves: an ad request carrying network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
    private final Map<Class<?>, Bundle> extras;

    private AdRequest(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    /**
     * The paid value the request asks for: the "rusd" extra holds the bid in hundredths of a
     * currency unit per thousand impressions; one impression earns a thousandth of it.
     */
    long paidValueMicros() {
        for (Bundle bundle : extras.values()) {
            String rusd = bundle.getString("rusd");
            if (rusd == null || rusd.isEmpty()) continue;
            try {
                return Math.round(Double.parseDouble(rusd) * 10);
            } catch (NumberFormatException ignored) {
                return 0L;
            }
        }
        return 0L;
    }

    public static final class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(extras));
        }
    }
}
