/*
 * Prefixes each path with the base URL and passes it, with the response handler, to the
 * asynchronous HTTP client. Headers are rebuilt for every request from the current fields, so
 * changing useAuth, the keys or appKey affects only later requests. The signature covers only the
 * parameter values as joined by SortedRequestParams, not the path or the method.
 */
package ads2;

import com.loopj.android.http.AsyncHttpClient;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.message.BasicHeader;

import unnamed.CryptoFacade;

/**
 * Sends requests to paths relative to the game server's base. Each request carries the client's
 * ids; once the stored keys are in use (useAuth), it also carries the device key and an HMAC of
 * the sorted parameter values made with the session key.
 */
public final class ApiClient {

    public AsyncHttpClient client;
    public String deviceKey;
    public String sessionKey;
    public boolean useAuth;
    public String appKey;

    private final String baseUrl;
    private final String deviceId;
    private final String tail;
    private final String hash;
    private final String packageName;

    public ApiClient(AsyncHttpClient client, String baseUrl, String deviceId, String userAgent, String tail,
            String hash, String packageName) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.deviceId = deviceId;
        this.tail = tail;
        this.hash = hash;
        this.packageName = packageName;
        // The user agent is set once on the client, so it applies to every request that client
        // sends.
        client.setUserAgent(userAgent);
    }

    /** Posts the params (none when null) as a form to the path. */
    public void post(String path, SortedRequestParams params, LoadingResponseHandler handler) {
        // With no params given, an empty set is still sent and signed, so the signature is made
        // over the join of no values.
        if (params == null) {
            params = new SortedRequestParams();
        }
        // The first null is the context argument and the second the content type.
        client.post(null, baseUrl + path, headers(params), params, null, handler);
    }

    /** Gets the path with no params. */
    public void get(String path, LoadingResponseHandler handler) {
        // GET sends no params, but its headers are built from an empty set, so a signature is
        // still added when useAuth is on.
        client.get(null, baseUrl + path, headers(new SortedRequestParams()), null, handler);
    }

    /**
     * Trusts the certificates of the key store read from the stream (opened with the given
     * password) for https; no stream keeps the default trust.
     */
    public void loadAsset(InputStream stream, String password) throws Exception {
        if (stream == null) {
            return;
        }
        // The platform's default key store type is used, so the stream must be in that format.
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            // password must be non-null here; the finally block closes the stream whether or not
            // loading fails.
            store.load(stream, password.toCharArray());
        } finally {
            stream.close();
        }
        // Only later https requests made through this client are affected.
        client.setSSLSocketFactory(new SSLSocketFactory(store));
    }

    private Header[] headers(SortedRequestParams params) {
        ArrayList<Header> headers = new ArrayList<Header>();
        headers.add(new BasicHeader("X-Client", deviceId + ";" + packageName + ";" + tail));
        headers.add(new BasicHeader("X-Hash", hash));
        // String.valueOf writes the text null when appKey was never set, so the header is always
        // present.
        headers.add(new BasicHeader("X-App-Key", String.valueOf(appKey)));
        if (useAuth) {
            // Needs sessionKey and deviceKey set once useAuth is on; getBytes uses the platform's
            // default charset.
            byte[] signature = CryptoFacade.compute(sessionKey.getBytes(), params.joinSortedValues().getBytes());
            headers.add(new BasicHeader("X-Device-Key", deviceKey));
            headers.add(new BasicHeader("X-Signature", toHex(signature)));
        }
        return headers.toArray(new Header[headers.size()]);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The mask turns the signed byte into 0 to 255, so -1 prints as ff and 10 as 0a,
            // always two digits.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
