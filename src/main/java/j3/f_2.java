package j3;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement as the DAO files name it. P takes the value first, the other binds take
 * the index first.
 */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public final int C() {
        return statement.executeUpdateDelete();
    }

    public final void M(int index, long value) {
        statement.bindLong(index, value);
    }

    public final void P(double value, int index) {
        statement.bindDouble(index, value);
    }

    public final void R(int index) {
        statement.bindNull(index);
    }

    public final void o(int index, String value) {
        statement.bindString(index, value);
    }
}
