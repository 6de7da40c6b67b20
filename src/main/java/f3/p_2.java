package f3;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/**
 * The Room database as the DAO files name it: each short name hands on to RoomDatabase.
 */
public abstract class p_2 extends RoomDatabase {

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void j() {
        endTransaction();
    }

    public final Cursor m(r_2 statement) {
        return query(statement.query);
    }

    public final void n() {
        setTransactionSuccessful();
    }
}
