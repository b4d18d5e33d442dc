/*
 * Turns the Facebook SDK's login callbacks into LoginListener events. The constructor makes a
 * CallbackManager and registers this object with LoginManager, so nothing arrives unless the
 * screen passes its activity results to callbackManager. login asks for read permissions.
 * onSuccess keeps the token and starts an async me request, whose reply reaches onCompleted and is
 * passed on with that token.
 */
package ads2;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Logs in with Facebook, loads the user's profile and reports each step to the listener.
 */
public final class FacebookLogin implements FacebookCallback<LoginResult>, GraphRequest.GraphJSONObjectCallback
{
	// The screen forwards its activity results here.
	public CallbackManager callbackManager;

	private LoginListener listener;
	/**
	 * Written in onSuccess before the profile request starts, so it is always set by the time
	 * onCompleted runs.
	 */
	private String token;

	public FacebookLogin(Activity activity, LoginListener listener)
	{
		this.listener = listener;
		this.callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(this.callbackManager, this);
	}

	public final void login(Activity activity)
	{
		LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
	}

	@Override
	public final void onSuccess(LoginResult result)
	{
		// Loading shows from here until the profile request and the server reply are done.
		this.listener.onLoginStarted();
		this.token = result.getAccessToken().getToken();
		GraphRequest.newMeRequest(result.getAccessToken(), this).executeAsync();
	}

	@Override
	public final void onCancel()
	{
		this.listener.onLoginCancelled();
	}

	@Override
	public final void onError(FacebookException error)
	{
		// onLoginFailed closes the loading dialog that onLoginStarted opens, so it comes second.
		this.listener.onLoginStarted();
		this.listener.onLoginFailed();
	}

	@Override
	public final void onCompleted(JSONObject user, GraphResponse response)
	{
		// A null object means the profile request returned no user. The listener then sees
		// onLoginStarted (from onSuccess) followed by onLoginFailed.
		if (user == null)
		{
			this.listener.onLoginFailed();
			return;
		}
		// The email is null when the user did not share it.
		this.listener.onProfileLoaded(user.optString("id"), user.optString("name"), this.token, user.optString("email", null));
	}
}
