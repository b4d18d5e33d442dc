/*
 * Receives the id of the newly registered user, starts AppContext with that id as an extra, sets
 * result code 1 and finishes the username screen.
 */
package ads2;

import android.content.Intent;

final class UsernameCallback implements IdCallback
{

	private UsernameActivity	usernameActivity;

	UsernameCallback(UsernameActivity userActivity)
	{
		this.usernameActivity = userActivity;
	}

	@Override
	public final void onIdReceived(long id)
	{
		// Pass the id on to the game list activity.
		Intent i = new Intent(this.usernameActivity, AppContext.class);
		i.putExtra(GameDatabase.userIdKey, id);
		this.usernameActivity.startActivity(i);
		this.usernameActivity.setResult(1);
		// Finishing removes the username screen after the game list has been started.
		this.usernameActivity.finish();
	}

}
