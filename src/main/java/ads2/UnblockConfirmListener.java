package ads2;

/**
 * Runs after the server confirms an unblock: removes the block from the local table and drops the row
 * from the list.
 */
public final class UnblockConfirmListener implements VoidCallback {

	private BlockedItemListener parent;
	private Player blockedUser;
	
	UnblockConfirmListener(BlockedItemListener parent, Player blockedUser) {
		this.parent = parent;
		this.blockedUser = blockedUser;
	}
	
	@Override
	public final void call() {
		GameDatabase repository = parent.activity.repository;
		long actorId = parent.activity.user.id;
		long receiverId = blockedUser.id;
		repository.blockedUsersTable.removeBlockedUser(new UnblockRequest(actorId, receiverId), repository.helper);
		int position = -1;
		long compare = blockedUser.id;
		// Matches by id rather than by reference; rows without a user, such as the button row, are
		// skipped.
		for (int i=0; i<parent.activity.blockedItems.size(); i++) {
			UserItem item = parent.activity.blockedItems.get(i);
			if (item.user != null && item.user.id == compare) {
				position = i;
				break;
			}
		}
		// If the user is no longer listed, such as after a list rebuild, nothing is removed.
		if (position != -1) {
			parent.activity.blockedItems.remove(position);
			parent.activity.adapter.notifyDataSetChanged();
		}
	}
}
