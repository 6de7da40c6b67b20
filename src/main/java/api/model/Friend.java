package api.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Someone this user shares with: one row of ShareListBean and one item of /account/shareList.
 * state 1 means this user's location is shared with them.
 */
@SuppressWarnings("unused")
@Entity(tableName = "ShareListBean")
public final class Friend {
    @SerializedName("code")
    @ColumnInfo(name = "code")
    private final String code;
    @SerializedName("nickname")
    @ColumnInfo(name = "nickname")
    private final String nickname;
    @SerializedName("state")
    @ColumnInfo(name = "state")
    private final int state;
    @PrimaryKey
    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    private final long userId;

    public Friend(String code, String nickname, int state, long userId) {
        this.code = code;
        this.nickname = nickname;
        this.state = state;
        this.userId = userId;
    }

    public final String getCode() {
        return code;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int getState() {
        return state;
    }

    public final int getType() {
        return state;
    }

    public final long getUserId() {
        return userId;
    }

    public final boolean isShared() {
        return state == 1;
    }

    /**
     * The nickname, else the share code.
     */
    @NonNull
    public final String getName() {
        if (nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        return code == null ? "" : code;
    }
}
