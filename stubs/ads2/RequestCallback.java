// Stand-in for an ad SDK's request callback.
package ads2;

public interface RequestCallback {
    void onResponse(String body);

    void onError(int code);
}
