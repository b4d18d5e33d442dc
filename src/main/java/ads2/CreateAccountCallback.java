/*
 * Implements IdCallback for CreateAccountActivity; the id goes only into the Intent extra and is
 * not kept in any state here.
 */
package ads2;

import android.content.Intent;

/**
 * On registration opens the game list with the new user id and closes the screen with result 1.
 */
final class CreateAccountCallback implements IdCallback
{

	private CreateAccountActivity createAccountActivity;

	CreateAccountCallback(CreateAccountActivity createAccountActivity)
	{
		this.createAccountActivity = createAccountActivity;
	}

	@Override
	public final void onIdReceived(long id)
	{
		Intent i = new Intent(this.createAccountActivity, AppContext.class);
		// The id is put as a long extra, so the receiving screen must read it with getLongExtra.
		i.putExtra(GameDatabase.userIdKey, id);
		this.createAccountActivity.startActivity(i);
		// Result 1 closes the start screen as well.
		this.createAccountActivity.setResult(1);
		this.createAccountActivity.finish();
	}

}
