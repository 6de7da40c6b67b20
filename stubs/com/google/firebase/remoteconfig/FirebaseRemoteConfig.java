// Stand-in for Firebase Remote Config, which no registry serves. Its remote side is the data file REMOTE_FILE
// (remote_config.json beside this file: key to string value, as the console publishes them): a fetch reads it
// at once and activates its values over the defaults set in the app; without the file the fetch fails.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    /** The published values, read on each fetch (relative to the project directory runs and tests start in). */
    public static final File REMOTE_FILE = new File("stubs/com/google/firebase/remoteconfig/remote_config.json");

    private static FirebaseRemoteConfig instance;

    private final Map<String, FirebaseRemoteConfigValue> defaults = new HashMap<>();
    private final Map<String, FirebaseRemoteConfigValue> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                defaults.put(entry.getKey(), new FirebaseRemoteConfigValue(String.valueOf(entry.getValue())));
            }
        }
        return Tasks.forResult(null);
    }

    /** Fetches REMOTE_FILE and activates its values over the defaults; the result tells whether the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, FirebaseRemoteConfigValue> fetched = new HashMap<>();
        try {
            String text = new String(Files.readAllBytes(REMOTE_FILE.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                fetched.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue().getAsString()));
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        boolean changed;
        synchronized (defaults) {
            Map<String, FirebaseRemoteConfigValue> values = new HashMap<>(defaults);
            values.putAll(fetched);
            changed = !asText(active).equals(asText(values));
            active.clear();
            active.putAll(values);
        }
        return Tasks.forResult(changed);
    }

    private static Map<String, String> asText(Map<String, FirebaseRemoteConfigValue> values) {
        Map<String, String> text = new HashMap<>();
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : values.entrySet()) text.put(entry.getKey(), entry.getValue().asString());
        return text;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        synchronized (defaults) {
            return new HashMap<>(active);
        }
    }
}
