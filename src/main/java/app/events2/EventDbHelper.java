/*
 * Owns the SQLite file and the single event table that EventDao uses, with query, delete and
 * insert helpers that all act on that one table. Each helper opens the database through
 * SQLiteOpenHelper and returns early when the handle is null or closed; queryEvents returns null
 * in that case.
 */
package app.events2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public final class EventDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "B1Sxu4WPh";
    public static final String COLUMN_PRIORITY = "hl2t_XYN";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_CONTENT = "zAlU6Rz7";
    public static final String COLUMN_VERSION_CODE = "UQR7_qg5";
    private static final String DB_NAME = "L1n4FAQF";
    /**
     * Schema: an autoincrement id, a version code and a priority stored as integers defaulting to
     * 0, and the content and event id stored as text.
     */
    public static final String CREATE_TABLE_SQL = String.format(Locale.ENGLISH,
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER NOT NULL DEFAULT 0, %s INTEGER NOT NULL DEFAULT 0, %s TEXT, %s TEXT);",
            TABLE_NAME, COLUMN_ID, COLUMN_VERSION_CODE, COLUMN_PRIORITY, COLUMN_CONTENT, "event_eid");

    public final Cursor queryEvents(String orderBy, String limit, String[] columns) {
        SQLiteDatabase db = getReadableDatabase();
        if (db == null || !db.isOpen()) return null;

        // A null orderBy or limit leaves that clause out, which is how EventDao's count query
        // reads the whole table.
        return db.query(TABLE_NAME, columns, null, null, null, null, orderBy, limit);
    }

    public final void deleteRows(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (db == null || !db.isOpen()) return;

        db.beginTransaction();
        try {
            db.delete(TABLE_NAME, whereClause, whereArgs);
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public final void insertEvent(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (db == null || !db.isOpen()) return;

        // insertOrThrow throws on a constraint or SQL error instead of returning -1.
        // EventDao.saveEvent catches that error.
        db.insertOrThrow(TABLE_NAME, null, values);
    }

    public EventDbHelper(Context context) {
        // Schema version 1 with no cursor factory. onUpgrade is empty, so raising this number
        // would leave the existing table unchanged.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
