/*
 * Holds four optional ad-provider settings that Gson fills from the JSON keys A002 to D002. Each
 * getter returns its field unchanged, so a key missing from the JSON leaves that setting null.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public final class ServerConfig {

    @SerializedName("A002")
    private AdProvider settingA = null;

    @SerializedName("B002")
    private AdProvider settingB = null;

    @SerializedName("C002")
    private AdProvider settingC = null;

    @SerializedName("D002")
    private AdProvider settingD = null;

    public final AdProvider getSettingA() {
        return settingA;
    }

    public final AdProvider getSettingB() {
        return settingB;
    }

    public final AdProvider getSettingC() {
        return settingC;
    }

    public final AdProvider getSettingD() {
        return settingD;
    }
}
