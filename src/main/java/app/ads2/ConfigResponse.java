/*
 * Gson model for a config reply holding two integers and a list of RemoteConfig entries. Only the
 * list is exposed, and it is null when the JSON lacks it.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConfigResponse {
    @SerializedName("ql6c")
    private int code;

    @SerializedName("cs66")
    private int count;

    @SerializedName("jo3p")
    private List<RemoteConfig> items;

    public final List<RemoteConfig> getItems() {
        return this.items;
    }
}
