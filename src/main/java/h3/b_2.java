package h3;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Column lookup as the DAO files name it.
 */
public final class b_2 {
    private b_2() {
    }

    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
