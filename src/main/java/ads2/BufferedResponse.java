/*
 * Wraps an existing response body's stream together with a response handler, reusing the parent's
 * stream reading and logging.
 */
package ads2;

public final class BufferedResponse extends ResponseBody {
    final ResponseHandler handler;

    BufferedResponse(final ResponseBody source, ResponseHandler responseHandler) {
        super(source.getStream());
        this.handler = responseHandler;
    }
}
