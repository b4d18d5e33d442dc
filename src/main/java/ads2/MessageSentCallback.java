package ads2;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

/************************************************
 * Callback that runs after a message was sent
 ************************************************/
public final class MessageSentCallback implements VoidCallback {
	
	/**
	 * Runs after a message send completes, then resets the input and reloads the conversation.
	 */
	private DiscussActivity activity;
	MessageSentCallback(DiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void call() {
		// Just clear the edittext
		activity.input.setText("");

		// Hide the on-screen keyboard
		InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(activity.input.getWindowToken(), 0);

		// Clear the adapter and update messages
		activity.adapter.clear();
		activity.refreshMessages();
	}
}
