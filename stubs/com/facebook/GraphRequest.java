// Stand-in for Facebook's Graph API request: the "me" request answers with the profile the token was signed in with, the friends request with no friends.
package com.facebook;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(org.json.JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(org.json.JSONArray objects, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private final GraphJSONArrayCallback listCallback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback, GraphJSONArrayCallback listCallback) {
        this.token = token;
        this.callback = callback;
        this.listCallback = listCallback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
        return new GraphRequest(token, null, callback);
    }

    /**
     * Answers at once on the calling thread with no network call, while Facebook's request runs in
     * the background; the response carries no data.
     */
    public void executeAsync() {
        if (listCallback != null) {
            listCallback.onCompleted(new org.json.JSONArray(), new GraphResponse());
        } else {
            callback.onCompleted(token.profile, new GraphResponse());
        }
    }
}
