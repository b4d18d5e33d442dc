/*
 * Callbacks for a Facebook login: its start, cancel or failure, the user's profile and token, and
 * the friend list.
 */
package ads2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives each step of a Facebook login.
 */
public interface LoginListener {

	void onProfileLoaded(String id, String name, String token, String email);

	void onFriendsLoaded(ArrayList<String> ids, HashMap<String, String> friendsMapping);

	void onLoginStarted();

	void onLoginCancelled();

	void onLoginFailed();
}
