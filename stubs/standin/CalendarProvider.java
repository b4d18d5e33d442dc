// Stand-in for the device's calendar provider (the calendar app a run doesn't have): one visible calendar, and the events and reminders inserted into it are kept.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A run registers it under CalendarContract.AUTHORITY. */
public final class CalendarProvider extends ContentProvider {

    /** The rows inserted, each with the table it went to under the key "table". */
    public final List<ContentValues> rows = new ArrayList<ContentValues>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Unlike the device's provider, only the calendars table answers here. It gives one row
        // with _ID 1, VISIBLE 1 and every other column null.
        if (uri.getPathSegments().get(0).equals("calendars")) {
            Object[] calendar = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                calendar[i] = projection[i].equals(CalendarContract.Calendars._ID) ? 1L
                        : projection[i].equals(CalendarContract.Calendars.VISIBLE) ? 1 : null;
            }
            cursor.addRow(calendar);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("table", uri.getPathSegments().get(0));
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** Deletes the table's rows whose column named in the selection ("column = ?") has the value given. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String column = selection.split("=")[0].trim();
        int deleted = 0;
        for (Iterator<ContentValues> i = rows.iterator(); i.hasNext(); ) {
            ContentValues row = i.next();
            if (row.getAsString("table").equals(uri.getPathSegments().get(0)) && selectionArgs[0].equals(row.getAsString(column))) {
                i.remove();
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are ignored here and report no rows changed, unlike the device's provider.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
