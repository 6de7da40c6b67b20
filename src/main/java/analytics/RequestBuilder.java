/*
 * Builds the signed JSON request body that carries report items. Device and app parameters are
 * gathered once per instance into the w4se object and cached. Each call then adds app id,
 * timestamp, instance id and format fields, and computes an MD5 signature over those fields plus a
 * stored secret. The item array is attached under szta last, so it lies outside the signature.
 * Several values load lazily from KeyValueStore into AppConfig or DeviceUtil statics, so later
 * builders in the same process reuse them.
 */
package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import identity.IdProvider;
import app.time.Clock;
import common.KeyValueStore;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public final class RequestBuilder {

    public JsonObject cachedParams;
    public final int appId;
    public final JsonArray extraItems;

    /**
     * A null items array becomes an empty one, so szta is always present.
     */
    public RequestBuilder(JsonArray items, int appId) {
        this.extraItems = items == null ? new JsonArray() : items;
        this.appId = appId;
    }

    public String buildRequest(Context context) {
        JsonObject req = new JsonObject();

        // w4se
        JsonObject w4se = this.cachedParams;
        // Only the first buildRequest on an instance gathers these values; later calls reuse the
        // object, so changes in locale, network or stored strings are not seen by this builder.
        if (w4se == null) {
            w4se = new JsonObject();

            IdProvider ids = IdProvider.instance;
            w4se.addProperty("u6eb", ids.getId());

            w4se.addProperty("fqhv", String.valueOf(appId));

            // The brand is lowercased and cached in DeviceUtil.brand; if Build.BRAND is null and
            // nothing is cached, it stays unset.
            if (TextUtils.isEmpty(DeviceUtil.brand)) {
                String brand = Build.BRAND;
                if (brand != null) {
                    DeviceUtil.brand = brand.toLowerCase();
                }
            }
            w4se.addProperty("mny4", DeviceUtil.brand);
            w4se.addProperty("nymy", String.valueOf(Build.VERSION.SDK_INT));
            String lang = null;
            Locale locale = LocaleUtil.getLocale();
            if (locale != null) {
                lang = locale.getLanguage();
                String country = LocaleUtil.getLocale().getCountry();

                boolean scriptMapped = false;
                // For Chinese the script subtag decides first: zh-Hans gives "zh_CN" and zh-Hant
                // gives "zh_TW". Without a recognized script, the country checks below apply.
                if ("zh".equalsIgnoreCase(lang)) {
                    String script = locale.getScript();
                    if (script.equalsIgnoreCase("hans")) {
                        lang = lang + "_CN";
                        scriptMapped = true;
                    } else if (script.equalsIgnoreCase("hant")) {
                        lang = lang + "_TW";
                        scriptMapped = true;
                    }
                }
                // a Chinese script already decides the code
                if (!scriptMapped) {
                    // The first matching branch wins: pt-BR and pt-PT both give "pt_br", es-MX
                    // gives "es_la", and en-KZ falls through to the country list and gives "ru".
                    // An unmatched language keeps its plain code, such as "fr".
                    if ("pt".equals(lang)) {
                        lang = "pt_br";
                    } else if ("in".equals(lang)) {
                        lang = "id";
                    } else if ("ar".equals(lang)) {
                        lang = "arb";
                    } else if ("ko".equals(lang)) {
                        lang = "kr";
                    } else if ("ja".equals(lang)) {
                        lang = "jp";
                    } else if ("vi".equals(lang)) {
                        lang = "vn";
                    } else if ("uk".equals(lang) || "ua".equals(lang)) {
                        lang = "uk";
                    } else if ("zh".equals(lang) && "CN".equals(country)) {
                        lang = "zh_CN";
                    } else if ("zh".equals(lang) && "TW".equals(country)) {
                        lang = "zh_TW";
                    } else if ("es".equals(lang)) {
                        lang = "es_la";
                    } else if ("AM".equals(country) || "AZ".equals(country) || "BY".equals(country) || "GE".equals(country) ||
                            "KG".equals(country) || "KZ".equals(country) || "TJ".equals(country) || "TM".equals(country) ||
                            "UA".equals(country) || "ru".equalsIgnoreCase(lang)) {
                        lang = "ru";
                    }
                }
            }
            // A null locale leaves lang null, which is sent as an empty string.
            if (lang == null) {
                lang = "";
            }
            w4se.addProperty("m6a7", lang);

            // crnz carries the same id as u6eb.
            w4se.addProperty("crnz", ids.getId());
            // The model is prefixed with the brand unless it already contains it, ignoring case.
            // Brand "Google" with model "Pixel 7" gives "Google Pixel 7", and "samsung" with
            // "SM-G991B" gives "samsung SM-G991B". The result is cached in DeviceUtil.model.
            if (TextUtils.isEmpty(DeviceUtil.model)) {
                String model = Build.MODEL;
                if (!TextUtils.isEmpty(model)) {
                    String brand = Build.BRAND;
                    if (!model.toLowerCase().contains(brand.toLowerCase())) {
                        model = brand + " " + model;
                    }
                } else {
                    model = "";
                }
                DeviceUtil.model = model;
            }
            w4se.addProperty("simn", DeviceUtil.model);

            AppConfig config = AppConfig.instance;

            // h1uw
            String channel = config.channel;
            // channel, installReferrer and appName share one pattern: use the AppConfig value,
            // otherwise load from the store with an empty default and cache it back, so later
            // reads skip the store.
            if (channel == null) {
                channel = KeyValueStore.getString("FNWAoAD1", "");
                config.channel = channel;
            }
            w4se.addProperty("h1uw", channel);
            w4se.addProperty("i9dg", 1);

            String network = null;
            // q3j8 gets the type name of the first connected network, or null when context is
            // missing, nothing is connected or the lookup throws.
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    try {
                        NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
                        for (NetworkInfo netInfo : netInfos) {
                            if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                                network = netInfo.getTypeName();
                                break;
                            }
                        }
                    } catch (Throwable ignored) {}
                }
            }

            w4se.addProperty("q3j8", network);

            String installReferrer = config.installReferrer;
            if (installReferrer == null) {
                installReferrer = KeyValueStore.getString("B5h1hZQmF", "");
                config.installReferrer = installReferrer;
            }
            w4se.addProperty("bn6h", installReferrer);

            if (config.appName == null) {
                config.appName = KeyValueStore.getString("JG3W2fXZ", "");
            }
            w4se.addProperty("deml", config.appName);

            this.cachedParams = w4se;
        }

        // h0m1
        req.addProperty("h0m1", "1");

        // app_id comes from config.sdkVersion, not from the constructor's appId field, which feeds
        // only fqhv.
        AppConfig config = AppConfig.instance;
        int appId = config.sdkVersion;
        // A zero sdkVersion is loaded from the store; a failing read gives 0, and a stored 0 keeps
        // it 0, so the store is consulted again on the next call.
        if (appId == 0) {
            if (!TextUtils.isEmpty("EeffF_Fs")) {
                try {
                    appId = KeyValueStore.store().getInt(0, "EeffF_Fs");
                } catch (Throwable e) {
                    appId = 0;
                }
            } else {
                appId = 0;
            }
            config.sdkVersion = appId;
        }
        req.addProperty("app_id", appId);

        req.addProperty("timestamp", Clock.now());
        req.addProperty("ql5k", DeviceUtil.getInstanceId());
        req.add("w4se", w4se);

        req.addProperty("m7vk", "md5");
        req.addProperty("v", "20229");

        // sign
        String secret = config.appSecret;
        // The signature covers exactly the fields added to req so far, w4se included; anything
        // added before this point becomes part of the signed string, while szta, added afterwards,
        // does not.
        if (secret == null) {
            secret = KeyValueStore.getString("Y4YuHs98", "");
            config.appSecret = secret;
        }
        StringBuilder signContent = new StringBuilder();
        appendJson(signContent, null, req, 0);
        signContent.append(secret);
        req.addProperty("sign", DeviceUtil.md5(signContent.toString()));

        req.add("szta", this.extraItems);

        return req.toString();
    }

    /**
     * Flattens JSON into the signing string. Top-level keys are sorted and written as key=value
     * with no separator, nested objects keep insertion order inside braces, arrays are
     * comma-separated in brackets, and JSON null becomes "null". Example:
     * {"b":1,"a":{"y":2,"x":[3,4]}} gives "a={y=2x=[3,4]}b=1".
     */
    public static void appendJson(StringBuilder signContent, String parentName, JsonElement jsonElement, int depth) {
        if (parentName != null) {
            signContent.append(parentName).append("=");
        }

        String v;

        if (jsonElement == null || jsonElement.isJsonNull()) {
            v = "null";
        } else if (jsonElement.isJsonPrimitive()) {
            v = jsonElement.getAsString();
        } else if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            Set<String> keys;
            // top-level keys are sorted, nested objects keep their order and are braced
            if (depth <= 0) {
                keys = new TreeSet<>(jsonObject.keySet());
            } else {
                keys = jsonObject.keySet();
                signContent.append("{");
            }
            for (String key : keys) {
                JsonElement jsonEle = jsonObject.get(key);
                appendJson(signContent, key, jsonEle, depth + 1);
            }
            // The top level writes no closing brace or value of its own, so it returns before the
            // final append.
            if (depth <= 0) {
                return;
            }
            v = "}";
        } else if (jsonElement.isJsonArray()) {
            int i = 0;
            signContent.append("[");
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (JsonElement jsonElement2 : jsonArray) {
                if (i++ > 0) {
                    signContent.append(",");
                }
                appendJson(signContent, null, jsonElement2, depth + 1);
            }
            v = "]";
        } else {
            v = "null";
        }
        signContent.append(v);
    }

}
