package ads2;

import android.view.KeyEvent;
import android.view.View;

/************************************************
 * When the user presses Enter in the input field
 ************************************************/
final class SendKeyListener implements View.OnKeyListener {
	
	private DiscussActivity activity;
	SendKeyListener(DiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Both ACTION_DOWN and ACTION_UP arrive for one key press, and acting on the down event
		// only sends once.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
			// Get the message as string and trim it of whitespaces
			String message = activity.input.getText().toString().trim();

			// Only send message if it is not empty
			if (!message.equals("")) {
				
				/* Create the message */
				TimedRound newMessage = new TimedRound(message, activity.oppId, activity.game.id, null);
				
				/* Now send it */
				HttpClientManager.getApi(activity).sendMessage(activity.gameId, activity.game, newMessage, activity.rep, activity, new MessageSentCallback(activity));
			}
			// Consuming every Enter key press stops it from inserting a newline, even when nothing
			// was sent.
			return true;
		}
		// Other keys fall through to the EditText's default handling.
		return false;
	}
}
