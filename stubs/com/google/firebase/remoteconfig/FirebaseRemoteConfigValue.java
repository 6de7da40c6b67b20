// Stand-in for Firebase Remote Config, which no registry serves: one config value, kept as text.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    public FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }
}
