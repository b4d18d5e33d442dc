package ads2;

import android.view.View;

/************************************************
 * When the user presses the Send-button
 ************************************************/
final class SendClickListener implements View.OnClickListener {
	
	private DiscussActivity activity;
	SendClickListener(DiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Get the message as string and trim it of whitespaces
		String message = activity.input.getText().toString().trim();

		// Only send message if it is not empty
		if (!message.equals("")) {
			
			/* Create the message */
			TimedRound newMessage = new TimedRound(message, activity.oppId, activity.game.id, null);
			
			/* Now send it */
			HttpClientManager.getApi(activity).sendMessage(activity.gameId, activity.game, newMessage, activity.rep, activity, new MessageSentCallback(activity));
		}
	}
}
