// Stand-in for Facebook's access token: the token of a stand-in sign-in, with the profile it signed in.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private final String token;
    final JSONObject profile;

    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }
}
