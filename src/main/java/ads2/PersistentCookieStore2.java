/*
 * Keeps HTTP cookies in a concurrent in-memory map keyed by cookie name and mirrors each change to
 * rows behind a content provider URI. The constructor loads every stored row, decoding each from a
 * hex string of Java-serialized cookie data, and then drops expired cookies. Adding writes or
 * deletes the row for that name, and clearing empties both the map and the provider. Reads hand
 * out fresh copies whose values are wrapped in double quotes.
 */
package ads2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.loopj.android.http.SerializableCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public final class PersistentCookieStore2 implements CookieStore {

    /**
     * Keyed by cookie name only, so cookies that share a name but differ in domain or path
     * overwrite each other, both in memory and in the provider.
     */
    private final ConcurrentHashMap<String, Cookie> cookies;
    private final ContentResolver resolver;
    private final Uri baseUri;
    /**
     * Column names shared by the load query and the insert; changing one stops stored rows from
     * being read back.
     */
    private final String cookieColumn = "cookie";
    private final String nameColumn = "name";
    /**
     * Assigned only in the constructor, to true, so getCookies always quotes values.
     */
    private boolean quoteValues;

    public PersistentCookieStore2(Context context) {
        cookies = new ConcurrentHashMap<String, Cookie>();
        baseUri = Settings2.getCookieUri(context);
        resolver = context.getContentResolver();

        // Loading comes before clearExpired, so expired stored rows are deleted from the provider
        // as well as dropped from the map.
        loadCookies();
        quoteValues = true;

        clearExpired(new Date());
    }

    private void loadCookies() {
        Cursor cursor = resolver.query(baseUri, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex(nameColumn));
                String value = cursor.getString(cursor.getColumnIndex(cookieColumn));

                if (value != null) {
                    Cookie decoded = deserialize(value);

                    // Rows that fail to decode are skipped but stay in the provider.
                    if (decoded != null) {
                        cookies.put(name, decoded);
                    }
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    @Override
    public final void addCookie(Cookie cookie) {
        String name = cookie.getName();

        // An expired cookie works as a delete: nothing is stored, and any existing entry and row
        // under its name are removed.
        if (cookie.isExpired(new Date())) {
            cookies.remove(name);
            Uri uri = Uri.withAppendedPath(baseUri, name);
            resolver.delete(uri, null, null);
        } else {
            cookies.put(name, cookie);
            // serialize returns null on failure; that null is stored as the row value and skipped
            // on the next load.
            String value = serialize(new SerializableCookie(cookie));
            String key = cookie.getName();

            ContentValues values = new ContentValues();
            values.put(cookieColumn, value);
            values.put(nameColumn, cookie.getName());
            Uri insertUri = baseUri;

            // Delete then insert, so an earlier row for this name is replaced rather than joined
            // by a second one.
            Uri deleteUri = Uri.withAppendedPath(baseUri, key);
            resolver.delete(deleteUri, null, null);
            resolver.insert(insertUri, values);
        }
    }

    @Override
    public final void clear() {
        cookies.clear();

        Uri uri = baseUri;
        // Deletes at the base URI with no selection, the same URI that loadCookies reads all rows
        // from.
        resolver.delete(uri, null, null);
    }

    public final boolean clearExpired(Date date) {
        boolean clearedAny = false;

        // Removing inside the loop is allowed because ConcurrentHashMap iterators are weakly
        // consistent and never throw ConcurrentModificationException.
        for (Map.Entry<String, Cookie> entry : cookies.entrySet()) {
            String name = entry.getKey();
            Cookie cookie = entry.getValue();

            if (cookie.isExpired(date)) {
                cookies.remove(name);

                Uri uri = Uri.withAppendedPath(baseUri, name);
                resolver.delete(uri, null, null);

                clearedAny = true;
            }
        }

        return clearedAny;
    }

    @Override
    public final List<Cookie> getCookies() {
        List<Cookie> resultList = new ArrayList<Cookie>();

        for (Cookie cookie : cookies.values()) {
            String val = cookie.getValue();

            if (quoteValues) {
                // Wraps the value unless it is quoted at both ends: abc becomes "abc", "abc" stays
                // as is, and "abc (quoted at the start only) becomes ""abc".
                if (!val.startsWith("\"") || !val.endsWith("\"")) {
                    val = "\"" + val + "\"";
                }
            }

            // Fresh copies keep callers from changing stored cookies; ports and comment URL are
            // not copied.
            BasicClientCookie copy = new BasicClientCookie(cookie.getName(), val);
            copy.setVersion(cookie.getVersion());
            copy.setDomain(cookie.getDomain());
            copy.setPath(cookie.getPath());
            copy.setComment(cookie.getComment());
            copy.setExpiryDate(cookie.getExpiryDate());
            copy.setSecure(cookie.isSecure());

            resultList.add(copy);
        }

        return resultList;
    }

    /**
     * Serializes Cookie object into a hex String
     *
     * @param cookie cookie to be encoded, can be null
     * @return cookie encoded as String, or null if serialization failed
     */
    private static String serialize(SerializableCookie cookie) {
        String encodedCookie = null;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
            // Each byte becomes two uppercase hex digits through toHex.
            encodedCookie = toHex(os.toByteArray());
        } catch (Exception e) {
            // ignore
        }

        return encodedCookie;
    }

    /**
     * Returns cookie decoded from cookie string
     *
     * @param cookieString hex-encoded serialized cookie
     * @return decoded cookie or null if exception occured
     */
    private static Cookie deserialize(String cookieString) {
        int len = cookieString.length();

        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Two hex digits form one byte: "3F" gives 3 shifted left by 4 (48) plus 15, which is
            // 63.
            bytes[i / 2] = (byte) ((Character.digit(cookieString.charAt(i), 16) << 4) + Character.digit(cookieString.charAt(i + 1), 16));
        }

        ByteArrayInputStream rawStream = new ByteArrayInputStream(bytes);
        Cookie decoded = null;
        try {
            ObjectInputStream objectStream = new ObjectInputStream(rawStream);
            // A stream holding any other type fails the cast and ends up null, like other errors.
            decoded = ((SerializableCookie) objectStream.readObject()).getCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decoded;
    }

    private static String toHex(byte[] input) {
        StringBuffer hexString = new StringBuffer(input.length << 1);

        for (byte aByte : input) {
            // Masking maps negative bytes into 0..255: (byte) -1 becomes 255, which is written as
            // "ff".
            int unsigned = aByte & 0xFF;

            // Pads one-digit values: 10 gives "a", padded to "0a", so every byte takes exactly two
            // characters.
            if (unsigned < 16) {
                hexString.append('0');
            }

            hexString.append(Integer.toHexString(unsigned));
        }

        // Only the output is upper-cased; Character.digit in deserialize reads either case.
        return hexString.toString().toUpperCase();
    }
}
