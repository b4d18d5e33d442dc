/*
 * Base for table-specific DAOs over SQLite: subclasses supply the CREATE statement, the mapping
 * from a Cursor row and the ContentValues for insert and update, and this class runs the reads and
 * writes against tableName. Methods taking an OpenHelper open their own database and close it
 * before returning, while those taking an SQLiteDatabase leave that connection open for the
 * caller. Reads map the first row or every row through fromCursor. Writes go through save, which
 * probes for the item's id and then updates or inserts, so upsert, saveItem and the server insert
 * path share one decision.
 */
package ads2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public abstract class BaseDao {
    private String idColumn;
    public String tableName;

    protected BaseDao(String tn) {
        super();
        this.idColumn = "id";
        this.tableName = tn;
    }

    protected abstract String getCreateSql();

    /**
     * Matches on the id column only, with the id bound as text, so 42 is passed as "42"; null
     * comes back if no row has that id.
     */
    public final Row findById(final long id, final GameDatabase.OpenHelper openHelper) {
        return this.queryFirst(openHelper, "id=?", new String[]{String.valueOf(id)}, null, null);
    }

    protected abstract Row fromCursor(Cursor cursor);

    /**
     * s is the WHERE clause whose ? placeholders are filled from array, s2 the ORDER BY and s3 the
     * LIMIT; no column list is given, so every column is read, and null is returned when nothing
     * matches.
     */
    protected final Row queryFirst(final GameDatabase.OpenHelper openHelper, final String s, final String[] array,
                                   final String s2, final String s3) {
        final SQLiteDatabase readableDatabase = openHelper.getReadableDatabase();
        final Cursor query = readableDatabase.query(this.tableName, null, s, array, null, null, s2, s3);
        Row fromCursor;
        if (query.moveToFirst()) {
            fromCursor = this.fromCursor(query);
        } else {
            fromCursor = null;
        }
        // Cursor and database are both closed before returning, so the mapped row must not keep
        // the cursor.
        query.close();
        readableDatabase.close();
        return fromCursor;
    }

    protected final Row queryFirst(final GameDatabase.OpenHelper openHelper, final String s, final String[] array) {
        return this.queryFirst(openHelper, s, array, null, null);
    }

    /**
     * Maps every matching row in cursor order; an empty result gives null rather than an empty
     * list, so callers must check for null before iterating.
     */
    protected final ArrayList queryAll(final GameDatabase.OpenHelper openHelper, final String s,
                                       final String[] array, final String s2, final String s3) {
        final SQLiteDatabase readableDatabase = openHelper.getReadableDatabase();
        final Cursor query = readableDatabase.query(this.tableName, null, s, array, null, null, s2, s3);
        ArrayList<Row> list3;
        if (query.moveToFirst()) {
            final ArrayList<Row> list = new ArrayList<Row>();
            final ArrayList<Row> list2 = list;
            do {
                list3 = list2;
                list.add(this.fromCursor(query));
            } while (query.moveToNext());
        } else {
            list3 = null;
        }
        query.close();
        readableDatabase.close();
        return list3;
    }

    protected final ArrayList queryAll(final GameDatabase.OpenHelper openHelper, final String s,
                                       final String[] array, final String s2) {
        return this.queryAll(openHelper, s, array, s2, null);
    }

    /**
     * Runs the subclass's CREATE statement on a database the caller supplies and leaves it open.
     */
    public final void createTable(final SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(this.getCreateSql());
    }

    /**
     * Uses the insert form of toContentValues, which carries the key columns, on the caller's open
     * database.
     */
    protected final void insert(final Row t, final SQLiteDatabase sqLiteDatabase) {
        final ContentValues contentValues = this.toContentValues(t);
        sqLiteDatabase.insert(this.tableName, null, contentValues);
    }

    /**
     * Matches on the item's key and returns how many rows changed, 0 when no row has that id; the
     * update values leave out the key columns, so the id itself is not rewritten.
     */
    public int update(final TimestampedItem t, final SQLiteDatabase sqLiteDatabase) {
        final ContentValues contentValues = this.toContentValues(t);
        return sqLiteDatabase.update(this.tableName, contentValues, "id = ?", new String[]{t.getKey()});
    }

    /**
     * Opens its own writable database, removes rows whose id equals the item's key, then closes
     * it.
     */
    public void delete(final DeletableItem match, final GameDatabase.OpenHelper openHelper) {
        final SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
        writableDatabase.delete(this.tableName, "id = ?", new String[]{match.getKey()});
        writableDatabase.close();
    }

    /** Values for an insert, with the key columns. */
    protected abstract ContentValues toContentValues(Row p0);

    /** Values for an update, without the key columns. */
    protected abstract ContentValues toContentValues(TimestampedItem p0);

    /**
     * Returns true when the item was inserted and false when an existing row was updated; the
     * probe and the write share one open database, which stays open for the caller.
     */
    protected boolean save(final TimestampedItem t, final SQLiteDatabase sqLiteDatabase) {
        final Cursor query = sqLiteDatabase.query(this.tableName, null, "id=?", new String[]{t.getKey()}, null, null,
                                                  null, null);
        boolean b;
        if (query.moveToFirst()) {
            this.update(t, sqLiteDatabase);
            b = false;
        } else {
            // The cast means an item reaching the insert path must also be a Row.
            final ContentValues contentValues = this.toContentValues((Row) t);
            sqLiteDatabase.insert(this.tableName, null, contentValues);
            b = true;
        }
        query.close();
        return b;
    }

    public final boolean upsert(final TimestampedItem timestampedItem,
                                final GameDatabase.OpenHelper openHelper) {
        // Gives save its own writable connection and closes it once save returns.
        final SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
        final boolean upsert = this.save(timestampedItem, writableDatabase);
        writableDatabase.close();
        return upsert;
    }

    public final boolean saveItem(final TimestampedItem item, final GameDatabase.OpenHelper openHelper) {
        return this.upsert(item, openHelper);
    }

    /** Writes a row read from the server: a keyed item is updated in place if stored, else added. */
    public final void insert(final Row row, final GameDatabase.OpenHelper openHelper) {
        final SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
        if (row instanceof TimestampedItem) {
            this.save((TimestampedItem) row, writableDatabase);
        } else {
            // Rows that are not TimestampedItem are inserted without checking for an existing id.
            this.insert(row, writableDatabase);
        }
        writableDatabase.close();
    }
}
