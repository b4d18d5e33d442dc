/*
 * Request fixed to HTTP POST; the other arguments go straight to AbstractRequest.
 */
package ads2;

public final class PostRequest extends AbstractRequest {

    public PostRequest(ContextHolder contextHolder, String key, String url, RequestCallback callback) {
        super(contextHolder, key, url, callback, HttpMethod.POST);
    }
}
