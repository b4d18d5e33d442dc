// Stand-in for the bundled ad SDKs' HTTP request listener: hands a response to its callback; errors and progress markers are hooks.
package ads2.http;

public class ResponseListener {
    public Callback responseCallback;

    public void onError(Object data) {
    }

    public void onProgress(String marker) {
    }

    public void onDone(String marker) {
    }

    public interface Callback {
        void onResponse(Object response);
    }
}
