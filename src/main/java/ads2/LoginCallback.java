/*
 * Moves on from the login screen once the server returns the user id.
 */
package ads2;

import android.content.Intent;

/**
 * On login opens the game list with the user id and closes the login screen with result 1.
 */
final class LoginCallback implements IdCallback
{

	private LoginActivity loginActivity;

	LoginCallback(LoginActivity loginActivity)
	{
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onIdReceived(long id)
	{
		Intent i = new Intent(this.loginActivity, AppContext.class);
		// The id travels as a long extra under GameDatabase.userIdKey.
		i.putExtra(GameDatabase.userIdKey, id);
		this.loginActivity.startActivity(i);
		// Result 1 closes the start screen as well.
		this.loginActivity.setResult(1);
		this.loginActivity.finish();
	}

}
