package app.data;

import androidx.annotation.NonNull;

/**
 * PositionFocusListItemBean 表格变更
 */
public final class PositionFocusMigration1To2 extends g3.b_2 {

    public PositionFocusMigration1To2() {
        super(1, 2);
    }

    @Override
    public final void a(@NonNull k3.a_2 database) {
        // IF NOT EXISTS makes this a no-op when the table already exists. id is the primary key.
        database.B("CREATE TABLE IF NOT EXISTS `PositionFocusListItemBean` (`follow_user_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `title` TEXT NOT NULL, `distance` INTEGER NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
