/*
 * Gson model of sharing info: a share count and the list of followed nearby users. focus stays
 * null when the JSON lacks it.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public final class ShareFocusInfo {
    @SerializedName("share_number")
    private final int shareNumber;
    @SerializedName("focus")
    private final List<NearbyUserInfo> focus;

    public ShareFocusInfo() {
        shareNumber = 0;
        focus = null;
    }

    public final List<NearbyUserInfo> getFocus() {
        return focus;
    }
}
