/*
 * Request body that sets a share state and type for one user. equals compares all three fields,
 * and hashCode mixes them in the order userId, state, type.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class ShareModifyParams {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("state")
    private int state;
    @SerializedName("type")
    private int type;

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field. For userId 1, state 2 and type 3:
        // 1*31=31, (2+31)*31=1023, then 3+1023=1026.
        int result = Long.hashCode(this.userId) * 31;
        result = (Integer.hashCode(state) + result) * 31;
        return Integer.hashCode(type) + result;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ParamsShareModify(user_id=" + this.userId + ", state=" + this.state + ", type=" + this.type + ")";
    }

    /**
     * The constructor takes state and type before userId, an order that differs from the fields,
     * so arguments must be passed as (state, type, userId).
     */
    public ShareModifyParams(int state, int type, long userId) {
        this.userId = userId;
        this.state = state;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShareModifyParams)) return false;
        ShareModifyParams otherObj = (ShareModifyParams) other;
        if (this.userId != otherObj.userId) return false;
        if (this.state != otherObj.state) return false;
        if (this.type != otherObj.type) return false;

        return true;
    }
}
