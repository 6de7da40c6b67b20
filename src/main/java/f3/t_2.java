package f3;

import androidx.room.SharedSQLiteStatement;

/**
 * A shared statement as the DAO files name it: subclasses give the SQL in b, a acquires the
 * statement and c releases it.
 */
public abstract class t_2 {
    private final SharedSQLiteStatement statement;

    public t_2(p_2 database) {
        statement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return b();
            }
        };
    }

    public abstract String b();

    public final j3.f_2 a() {
        return new j3.f_2(statement.acquire());
    }

    public final void c(j3.f_2 acquired) {
        statement.release(acquired.statement);
    }
}
