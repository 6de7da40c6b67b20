/*
 * Moves the schema from version 2 to 3 by creating the UserAreaBean table if it is absent.
 */
package app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

/**
 * UserAreaBean 表格变更
 */
public final class UserAreaMigration2To3 extends Migration {

    public UserAreaMigration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // The out_time, out_lat and out_lng columns allow NULL while the in_ columns do not, and
        // AUTOINCREMENT fills id, so a row can be stored with entry data alone.
        database.execSQL("CREATE TABLE IF NOT EXISTS `UserAreaBean` (`user_id` INTEGER NOT NULL, `area_id` INTEGER NOT NULL, `in_time` INTEGER NOT NULL, `out_time` INTEGER, `in_lat` REAL NOT NULL, `in_lng` REAL NOT NULL, `out_lat` REAL, `out_lng` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
