/*
 * Rewrites each cookie before handing it to the persistent store, so stored values start and end
 * with a quote.
 */
package ads2;

import android.content.Context;

import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Cookie store kept in the app's preferences that stores every value in double quotes; for
 * example abc is kept as "abc", while "abc" stays as it is.
 */
public final class QuotedCookieStore extends PersistentCookieStore {

    public QuotedCookieStore(Context context) {
        super(context);
    }

    @Override
    public void addCookie(Cookie cookie) {
        String value = cookie.getValue();
        // A value already wrapped in quotes is stored unchanged. Because of the length test, a
        // lone quote character is wrapped again, giving three quotes.
        if (value != null && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
            super.addCookie(cookie);
            return;
        }
        BasicClientCookie quoted = new BasicClientCookie(cookie.getName(), "\"" + value + "\"");
        // The copy keeps the version, domain, path, comment, expiry and secure flag, so only the
        // value differs from the cookie received.
        quoted.setVersion(cookie.getVersion());
        quoted.setDomain(cookie.getDomain());
        quoted.setPath(cookie.getPath());
        quoted.setComment(cookie.getComment());
        quoted.setExpiryDate(cookie.getExpiryDate());
        quoted.setSecure(cookie.isSecure());
        super.addCookie(quoted);
    }
}
