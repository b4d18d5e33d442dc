package ads2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import org.apache.http.cookie.Cookie;

/**
 * A copy of a Cookie whose domain is taken from the host of a given URI
 */
public final class CookieWrapper implements Cookie {
    private String name;
    private String value;
    private String comment;
    private String commentUrl;
    private boolean persistent;

    private String path;
    private String domain;

    private int[] ports;
    private boolean secure;
    private int version;
    private Date expiryDate;

    /**
     * Instantiate using an actual Cookie object.
     *
     * @param actual The actual cookie to use.
     * @param host   URI whose host becomes the cookie's domain.
     */
    public CookieWrapper(Cookie actual, String host) {
        // Every attribute is copied once at construction; later changes to the source cookie are
        // not seen.
        this.name = actual.getName();
        this.value = actual.getValue();
        this.comment = actual.getComment();
        this.commentUrl = actual.getCommentURL();
        this.persistent = actual.isPersistent();
        this.path = actual.getPath();

        URI uri = null;
        try {
            // The host argument must be a full URI; only its host part is kept as the domain.
            uri = new URI(host);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // If parsing fails, uri stays null and this line throws a NullPointerException.
        this.domain = uri.getHost();
        this.ports = actual.getPorts();
        this.secure = actual.isSecure();
        this.version = actual.getVersion();
        this.expiryDate = actual.getExpiryDate();
    }

    /**
     * Returns the comment describing the purpose of this cookie, or
     * <tt>null</tt> if no such comment has been defined.
     *
     * @return comment
     */
    @Override
    public final String getComment() {
        return comment;
    }

    /**
     * If a user agent (web browser) presents this cookie to a user, the
     * cookie's purpose will be described by the information at this URL.
     *
     * @return comment URL or <tt>null</tt> if not specified
     */
    @Override
    public final String getCommentURL() {
        return commentUrl;
    }

    /**
     * Returns the expiration {@link java.util.Date} of the cookie, or <tt>null</tt> if not specified.
     * <p/>
     * <p><strong>Note:</strong> the object returned by this method is considered
     * immutable. Changing it (e.g. using setTime()) could result in undefined
     * behaviour. Do so at your peril.</p>
     *
     * @return Expiration {@link java.util.Date}, or <tt>null</tt>.
     */
    @Override
    public final Date getExpiryDate() {
        return expiryDate;
    }

    /**
     * Returns <tt>false</tt> if the cookie should be discarded at the end
     * of the "session"; <tt>true</tt> otherwise.
     *
     * @return <code>false</code> if the cookie should be discarded at the end
     * of the "session"; <tt>true</tt> otherwise
     */
    @Override
    public final boolean isPersistent() {
        return persistent;
    }

    /**
     * Returns domain attribute of the cookie. The value of the Domain attribute
     * specifies the domain for which the cookie is valid.
     *
     * @return the value of the domain attribute.
     */
    @Override
    public final String getDomain() {
        return domain;
    }

    /**
     * Returns the path attribute of the cookie. The value of the Path
     * attribute specifies the subset of URLs on the origin server to which
     * this cookie applies.
     *
     * @return The value of the path attribute.
     */
    @Override
    public final String getPath() {
        return path;
    }

    /**
     * Returns the ports attribute of the cookie. The value of the Port
     * attribute specifies the port list to which the cookie can be sent.
     *
     * @return The port list.
     */
    @Override
    public final int[] getPorts() {
        return ports;
    }

    /**
     * Indicates whether this cookie requires a secure connection.
     *
     * @return <code>true</code> if this cookie should only be sent
     * over secure connections, <code>false</code> otherwise.
     */
    @Override
    public final boolean isSecure() {
        return secure;
    }

    /**
     * Returns the version of the cookie specification to which this
     * cookie conforms.
     *
     * @return the version of the cookie.
     */
    @Override
    public final int getVersion() {
        return version;
    }

    /**
     * Returns <tt>true</tt> if this cookie has expired.
     *
     * @param timeNow Current time
     * @return <tt>true</tt> if the cookie has expired.
     */
    @Override
    public final boolean isExpired(Date timeNow) {
        // A cookie without an expiry date never expires.
        return expiryDate != null && timeNow.compareTo(expiryDate) > 0;
    }

    /**
     * Returns the name.
     *
     * @return String name The name
     */
    @Override
    public final String getName() {
        return name;
    }

    /**
     * Returns the value.
     *
     * @return String value The current value.
     */
    @Override
    public final String getValue() {
        return value;
    }
}
