/*
 * Moves the schema from version 1 to 2 by creating the PositionFocusListItemBean table, with id as
 * primary key and every column NOT NULL.
 */
package app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

/**
 * PositionFocusListItemBean 表格变更
 */
public final class PositionFocusMigration1To2 extends Migration {

    public PositionFocusMigration1To2() {
        // Applies only to the step from version 1 to version 2.
        super(1, 2);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // IF NOT EXISTS leaves an existing table untouched, so on a database that already has this
        // table the migration changes nothing.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PositionFocusListItemBean` (`follow_user_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `title` TEXT NOT NULL, `distance` INTEGER NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
