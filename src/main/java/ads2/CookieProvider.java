/*
 * Exposes a SQLite database through a content provider with two tables: cookies keyed by name, and
 * users, where the row named CURRENT_USER holds the current user. onCreate must run first. It
 * builds the authority from the app id, registers three URI patterns (all cookies, one cookie by
 * name, current user) and opens the writable database that every other method uses. Insert, delete
 * and update notify content observers, and query registers its cursor for notification on the
 * request URI, so observers of matching URIs learn of changes.
 */
package ads2;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Provides access to the cookies table and the current user row
 */
public class CookieProvider extends ContentProvider
{
    private static UriMatcher uriMatcher;
    private SQLiteDatabase database;
    private static String authority;
    private static Uri cookiesUri;

    public boolean onCreate()
    {
        Context context = getContext();
        authority = Settings2.getAppId(context);                  
        cookiesUri = Uri.parse("content://"+authority+".provider/cookies");
        Uri currentUserUri = Uri.parse("content://"+authority+".provider/current_user");
        // -1 is the code returned for any URI that matches no pattern.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(authority+".provider", "cookies", 1);
        uriMatcher.addURI(authority+".provider", "cookies/*", 2);
        uriMatcher.addURI(authority+".provider", "current_user", 3);

        CookieDbHelper databaseHelper = new CookieDbHelper(context, "cookies.db");
        database = databaseHelper.getWritableDatabase();
        // Reports success only when a database was obtained.
        return database != null;
    }

    public String getType(Uri uri)
    {
        switch (uriMatcher.match(uri)) {
        case 1:
            // The whole cookies table is a directory type, while a single cookie and the current
            // user both use the item type.
            return "vnd.android.cursor.dir/vnd."+authority+".provider";
        case 2:
            return "vnd.android.cursor.item/vnd."+authority+".provider";
        case 3:
            return "vnd.android.cursor.item/vnd."+authority+".provider";
        default:
            throw new IllegalArgumentException("Unsupported URI : "+uri);
        }
    }

    public Uri insert(Uri uri, ContentValues values)
    {
        long row = 0;
        switch (uriMatcher.match(uri)) {
        case 1:
            // insert returns -1 on failure, and the row > 0 check below turns that into an
            // SQLException; "quake" is passed as the null-column hack for empty values.
            row = database.insert("cookies", "quake", values);
            break;
        case 3:
            // Forcing the name makes replace overwrite the one CURRENT_USER row, since name is the
            // primary key, instead of adding a second user row; this also changes the caller's
            // ContentValues.
            values.put("name", "CURRENT_USER");
            row = database.replace("users", "quake", values);
            break;
        }
        // Any other URI code leaves row at 0 and ends in the SQLException. The returned URI is
        // always built on the cookies URI plus the rowid, also for a current_user insert; for
        // example rowid 7 gives .../cookies/7.
        if (row > 0) {
            Uri uri1 = ContentUris.withAppendedId(cookiesUri, row);
            getContext().getContentResolver().notifyChange(uri1, null);
            return uri1;
        }
        else {
            throw new SQLException((new StringBuilder()).append("Failed to insert row into").append(uri).toString());
        }
    }

    public int delete(Uri uri, String selection, String[] args)
    {
        int affected = 0;    
        switch (uriMatcher.match(uri)) {
        case 1:
            affected = database.delete("cookies", selection, args);
            break;
        case 2: {
            // Segment 0 is "cookies" and segment 1 the cookie name, escaped as an SQL literal; a
            // caller selection is ANDed in parentheses, e.g. name sid with selection "cookie IS
            // NULL" gives name='sid' AND (cookie IS NULL).
            String part = (String)uri.getPathSegments().get(1);
            String s = (new StringBuilder()).append("name=").append(DatabaseUtils.sqlEscapeString(part)).toString();
            if (!TextUtils.isEmpty(selection)) {
                s = (new StringBuilder()).append(s).append(" AND (").append(selection).append(")").toString();
            }
            affected = database.delete("cookies", s, args);
            break;
        }
        case 3:
            // The caller's selection is ignored here, so only the CURRENT_USER row is removed.
            affected = database.delete("users", "name=\"CURRENT_USER\"", args);
            break;
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unsupported URI: ").append(uri).toString());
        }
        // Observers of the request URI are notified even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return affected;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] args)
    {
        int affected = 0;
        switch (uriMatcher.match(uri)) {
        case 1:
            affected = database.update("cookies", values, selection, args);
            break;
        case 2: {
            String part = (String)uri.getPathSegments().get(1);
            String s = (new StringBuilder()).append("name=").append(DatabaseUtils.sqlEscapeString(part)).toString();
            if (!TextUtils.isEmpty(selection)) {
                s = (new StringBuilder()).append(s).append(" AND (").append(selection).append(")").toString();
            }
            affected = database.update("cookies", values, s, args);
            break;
        }
        // current_user has no update case, so updating it throws; the current user row changes
        // through insert, which replaces it.
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unknown").append(uri).toString());
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return affected;
    }

    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String s)
    {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
        case 1:
            builder.setTables("cookies");
            break;
        case 2:
            builder.setTables("cookies");
            // SQLiteQueryBuilder ANDs this appended condition with the caller's selection, so the
            // name filter always applies.
            builder.appendWhere("name=");
            builder.appendWhereEscapeString((String)uri.getPathSegments().get(1));
            break;
        case 3:
            builder.setTables("users");
            builder.appendWhere("name=\"CURRENT_USER\"");
            break;
        }
        // Rows are sorted by name unless the caller gives a sort order.
        String order = TextUtils.isEmpty(s) ? "name" : s;
        Cursor cursor = builder.query(database, columns, selection, args, null, null, order);
        // Registering the request URI lets observers re-query when insert, delete or update notify
        // that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    static final class CookieDbHelper extends SQLiteOpenHelper
    {

        public final void onCreate(SQLiteDatabase db)
        {
            // New databases get the version 2 tables directly, with the locale column already
            // present.
            db.execSQL("create table cookies (name TEXT primary key, cookie TEXT);");
            db.execSQL("create table users (name primary key, id INTEGER, locale TEXT);");
        }

        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            if (oldVersion <= 0) {
                db.execSQL("DROP TABLE IF EXISTS cookies");
                db.execSQL("DROP TABLE IF EXISTS users");
                onCreate(db);
            }
            // A version 1 database gains the locale column here; this is the only schema step from
            // version 1 to 2.
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE users ADD COLUMN locale TEXT");
            }
        }

        

        public CookieDbHelper(Context context, String name)
        {
            // Opens the named file at schema version 2, which drives the onUpgrade steps above.
            super(context, name, null, 2);
        }
    }
}
