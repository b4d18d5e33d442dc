// Stand-in for Facebook's access token: the token of a stand-in sign-in, with the profile it signed in.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken current;
    private final String token;
    /**
     * Only in this stub: Facebook's token carries no profile; this one lets the Graph stub answer
     * with it.
     */
    final JSONObject profile;

    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    /** The token of the last stand-in sign-in, null before one. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }
}
