package f3;

import androidx.room.RoomSQLiteQuery;

/**
 * A pooled Room query as the DAO files name it: c acquires, M and R bind, release hands it back.
 */
public final class r_2 {
    public final RoomSQLiteQuery query;

    private r_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static r_2 c(int argumentCount, String sql) {
        return new r_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public final void M(int index, long value) {
        query.bindLong(index, value);
    }

    public final void R(int index) {
        query.bindNull(index);
    }

    public final void release() {
        query.release();
    }
}
