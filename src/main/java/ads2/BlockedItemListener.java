/*
 * Starts an unblock when a blocked row is detached: the server is asked to confirm, and
 * UnblockConfirmListener then updates the local list.
 */
package ads2;

import android.view.View;

final class BlockedItemListener implements ResultCallback {
	
	final BlockListActivity activity;
	
	BlockedItemListener(BlockListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void attach(View view, Player user) {
	}
	
	@Override
	public final void detach(Player user) {
		ServerActions api = HttpClientManager.getApi(activity);
		Player appUser = activity.user;
		api.confirmUnblock(user, activity, new UnblockConfirmListener(this, user));
	}

}
