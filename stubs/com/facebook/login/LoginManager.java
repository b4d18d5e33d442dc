// Stand-in for Facebook's login manager: signs in the user given by signInNext (or by the system property facebook.signin as "id,name,email"), fails when failNext was called, else reports a cancel.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static String[] nextUser;
    private static boolean nextFails;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** The next sign-in succeeds as this user; email may be null. */
    public static void signInNext(String id, String name, String email) {
        nextUser = new String[] {id, name, email};
        nextFails = false;
    }

    /** The next sign-in reports an error. */
    public static void failNext() {
        nextUser = null;
        nextFails = true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Unlike Facebook's manager, this ignores the activity and permissions and opens no login
     * screen; it reports the outcome at once and clears the queued user or failure, so each is
     * used once.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String[] user = nextUser;
        boolean fails = nextFails;
        nextUser = null;
        nextFails = false;
        String given = System.getProperty("facebook.signin");
        if (user == null && !fails && given != null) {
            user = given.split(",", 3);
        }
        if (fails) {
            callback.onError(new FacebookException("sign-in failed"));
        } else if (user == null || user.length < 2) {
            callback.onCancel();
        } else {
            JSONObject profile = new JSONObject();
            try {
                profile.put("id", user[0]).put("name", user[1]);
                if (user.length > 2 && user[2] != null) {
                    profile.put("email", user[2]);
                }
            } catch (JSONException e) {
                throw new FacebookException(e.getMessage());
            }
            AccessToken.setCurrentAccessToken(new AccessToken("token-" + user[0], profile));
            callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        }
    }
}
