package k3;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The database a migration works on, as the migration files name it.
 */
public final class a_2 {
    public final SupportSQLiteDatabase database;

    public a_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public final void B(String sql) {
        database.execSQL(sql);
    }
}
