/*
 * Holds an ad configuration that Gson reads from JSON: a list of per-unit entries and one block of
 * shared settings, each field bound to a short JSON key through @SerializedName. The nested types
 * are plain data holders with setters, and only getAdUnits reads a value back, so fields are
 * filled either by Gson reflection or by these setters. No validation happens, so a missing JSON
 * key leaves its field at the Java default of null or 0.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AdConfig {
    @SerializedName("iywp")
    private List<AdUnitConfig> adUnits;
    @SerializedName("j14k")
    private AdSettings settings;

    /**
     * One ad unit entry; its weight key is the same JSON key that width uses in AdSettings, which
     * Gson allows because the two fields belong to different classes.
     */
    public static final class AdUnitConfig {
        @SerializedName("n4eu")
        private int priority;
        @SerializedName("ghnc")
        private long delayMs;
        @SerializedName("qbcd")
        private String id;
        @SerializedName("fv8y")
        private int weight;
        @SerializedName("m8hc")
        private String name;

        public final void setPriority(int n) {
            priority = n;
        }

        public final void setDelayMs(long j) {
            delayMs = j;
        }

        public final void setId(String str) {
            id = str;
        }

        public final void setWeight(int n) {
            weight = n;
        }

        public final void setName(String str) {
            name = str;
        }
    }

    /**
     * Shared settings block whose fields are only written here, through setters or by Gson; start
     * and end time, session id, label and count have no setter that takes a value.
     */
    public static final class AdSettings {
        @SerializedName("goxv")
        private long endTime;
        @SerializedName("a54m")
        private int limit;
        @SerializedName("jaac")
        private String appId;
        @SerializedName("hd87")
        private String sessionId;
        @SerializedName("kaa8")
        private int position;
        @SerializedName("fv8y")
        private int width;
        @SerializedName("tv9p")
        private String label;
        @SerializedName("rwc9")
        private String icon;
        @SerializedName("n4eu")
        private int height;
        @SerializedName("mj3c")
        private String description;
        @SerializedName("a47v")
        private String storeUrl;
        @SerializedName("b8gr")
        private String version;
        @SerializedName("v2eg")
        private String token;
        @SerializedName("aqtw")
        private String packageName;
        @SerializedName("wmqr")
        private long startTime;
        @SerializedName("v5kw")
        private String url;
        @SerializedName("ipte")
        private int count;

        public final void setLimit(int n) {
            limit = n;
        }

        public final void setAppId(String str) {
            appId = str;
        }

        /**
         * Sets count back to 0; no other setter writes count, so any other value can only come
         * from deserialization.
         */
        public final void resetCount() {
            count = 0;
        }

        public final void setVersion(String str) {
            version = str;
        }

        public final void setHeight(int n) {
            height = n;
        }

        public final void setToken(String str) {
            token = str;
        }

        public final void setPosition(int n) {
            position = n;
        }

        public final void setDescription(String str) {
            description = str;
        }

        public final void setWidth(int n) {
            width = n;
        }

        public final void setUrl(String str) {
            url = str;
        }

        public final void setStoreUrl(String str) {
            storeUrl = str;
        }

        public final void setIcon(String str) {
            icon = str;
        }

        public final void setPackageName(String str) {
            packageName = str;
        }
    }

    public final List<AdUnitConfig> getAdUnits() {
        return this.adUnits;
    }

    /**
     * Takes an ArrayList but stores it in the List-typed field, so the caller keeps a reference to
     * the stored list.
     */
    public final void setAdUnits(ArrayList<AdUnitConfig> adUnitConfigs) {
        this.adUnits = adUnitConfigs;
    }

    public final void setSettings(AdSettings adSettings) {
        this.settings = adSettings;
    }
}
