package f3;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * An entity adapter as the DAO files name it: subclasses give the SQL in b and bind one entity in
 * d; f and g insert, e runs a delete or update.
 */
public abstract class i_2 {
    private final EntityInsertionAdapter<Object> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Object> deletionOrUpdateAdapter;

    public i_2(p_2 database) {
        insertionAdapter = new EntityInsertionAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return b();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                d(new j3.f_2(statement), entity);
            }
        };
        deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return b();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                d(new j3.f_2(statement), entity);
            }
        };
    }

    public abstract String b();

    public abstract void d(j3.f_2 statement, Object entity);

    public final int e(Object entity) {
        return deletionOrUpdateAdapter.handle(entity);
    }

    public final void f(Object entity) {
        insertionAdapter.insert(entity);
    }

    public final void g(Iterable entities) {
        insertionAdapter.insert(entities);
    }
}
