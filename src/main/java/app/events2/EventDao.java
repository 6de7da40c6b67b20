/*
 * Reads, writes, counts and deletes queued event rows through EventDbHelper, turning database
 * errors into empty lists, zero counts or silent no-ops instead of exceptions. saveEvent stores a
 * JSON payload with the app version, a priority and a tag. loadEvents returns at most five valid
 * rows as AppInfo objects, ordered by priority and then version. deleteEvents removes rows by the
 * ids those objects carry. The public context and database fields must be set before any call;
 * otherwise the resulting error is caught and the call returns its fallback result.
 */
package app.events2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import common.AppVersionHelper;

import analytics.AppInfo;

public final class EventDao {

    /**
     * Sorts by the priority column and then the version column, both descending, so a priority-2
     * row comes before every priority-1 row whatever their versions.
     */
    public static final String ORDER_BY_CLAUSE =
            String.format(Locale.ENGLISH, "%s DESC,%s DESC", "hl2t_XYN", "UQR7_qg5");
public static final String[] COUNT_COLUMNS = {"count(*)"};
/**
 * loadEvents looks each of these columns up by name, so reordering this array does not change how
 * the fields are mapped.
 */
public static final String[] EVENT_COLUMNS = {"_id", "zAlU6Rz7", "UQR7_qg5", "event_eid"};
    public Context context;

    public EventDbHelper database;

    @NonNull
    public final List<AppInfo> loadEvents() {
        try {
            EventDbHelper eventDbHelper = this.database;
            String[] columns = EVENT_COLUMNS;
            // The limit "5" caps each batch at five rows, and the list capacity below matches it.
            Cursor queryEvents = eventDbHelper.queryEvents(ORDER_BY_CLAUSE, String.valueOf(5), columns);
            try {
                if (queryEvents != null) {
                    try {
                        if (queryEvents.getCount() > 0) {
                            ArrayList<AppInfo> events = new ArrayList<>(5);
                            while (queryEvents.moveToNext()) {
                                AppInfo appInfo = new AppInfo();
                                try {
                                    appInfo.code = queryEvents.getInt(queryEvents.getColumnIndexOrThrow("_id"));
                                    appInfo.name = queryEvents.getString(queryEvents.getColumnIndexOrThrow("zAlU6Rz7"));
                                    appInfo.level = queryEvents.getInt(queryEvents.getColumnIndexOrThrow("UQR7_qg5"));
                                    appInfo.tag = queryEvents.getString(queryEvents.getColumnIndexOrThrow("event_eid"));
                                    // Rows with id 0, version 0 or empty content are left out. A
                                    // failure while reading one row is printed, and the loop moves
                                    // on to the next row.
                                    if (appInfo.code != 0 && appInfo.level != 0 && !TextUtils.isEmpty(appInfo.name)) {
                                        events.add(appInfo);
                                    }
                                } catch (Throwable rowError) {
                                    rowError.printStackTrace();
                                }
                            }
                            queryEvents.close();
                            return events;
                        }
                    } catch (Throwable error) {
                        if (queryEvents != null) {
                            try {
                                queryEvents.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                }
                // Reached when the cursor is null or holds no rows.
                if (queryEvents != null) {
                    queryEvents.close();
                }
                return Collections.emptyList();
            } catch (Throwable ignored) {
                return Collections.emptyList();
            }
        } catch (Throwable ignored) {
            return Collections.emptyList();
        }
    }

    public final void deleteEvents(ArrayList<AppInfo> arrayList) {
        int size;
        // A null or empty list returns at once. Only entries with a nonzero code add an id.
        if (arrayList == null || (size = ((ArrayList) arrayList).size()) <= 0) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>(size);

        for (AppInfo appInfo : arrayList) {
            int id = appInfo.code;
            if (id != 0) {
                ids.add(String.valueOf(id));
            }
        }
        try {
            // The ids [3, 7, 12] become "_id IN (3,7,12)". Each value is a decimal integer, so it
            // is appended without quotes.
            StringBuilder sb = new StringBuilder("_id");
            sb.append(" IN (");
            for (int index = 0; index < ids.size(); index++) {
                if (index > 0) {
                    sb.append(",");
                }
                sb.append(ids.get(index));
            }
            sb.append(")");
            // Any failure during the delete is ignored, so the caller gets no signal that rows
            // remain.
            this.database.deleteRows(sb.toString(), null);
        } catch (Throwable unused) {
        }
    }

    /**
     * Returns false only when turning the element into a string throws, for example on a null
     * element. An empty string and any failure during the insert both still return true.
     */
    public final boolean saveEvent(JsonElement element, int priority, String tag) {
        try {
            String json = element.toString();
            if (TextUtils.isEmpty(json)) {
                return true;
            }
            try {
                int versionCode = AppVersionHelper.getVersion(this.context);
                ContentValues values;
                if (json != null) {
                    values = new ContentValues(4);
                    // The version code from AppVersionHelper fills the column used as the second
                    // ORDER BY key in loadEvents.
                    values.put("UQR7_qg5", Integer.valueOf(versionCode));
                    values.put("zAlU6Rz7", json);
                    values.put("hl2t_XYN", Integer.valueOf(priority));
                    values.put("event_eid", tag);
                } else {
                    values = null;
                }
                this.database.insertEvent(values);
                return true;
            } catch (Throwable ignored) {
                return true;
            }
        } catch (Throwable error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Runs a count(*) query with no ordering and no limit. A null cursor, no rows, a missing
     * column or any Exception gives 0.
     */
    public final int countEvents() {
        try {
            Cursor cursor = this.database.queryEvents(null, null, COUNT_COLUMNS);
            if (cursor != null) {
                int count;
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex("count(*)");
                        if (columnIndex != -1) {
                            count = cursor.getInt(columnIndex);
                        } else {
                            count = 0;
                        }
                    } else {
                        count = 0;
                    }
                } catch (Throwable error) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                // The cursor is also closed on the success path, after the count has been read.
                cursor.close();
                return count;
            }
        } catch (Exception e) {
            e.toString();
        }
        return 0;
    }
}
