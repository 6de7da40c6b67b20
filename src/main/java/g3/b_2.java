package g3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A Room migration as the migration files name it: subclasses do their work in a.
 */
public abstract class b_2 extends Migration {

    public b_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(k3.a_2 database);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        a(new k3.a_2(database));
    }
}
