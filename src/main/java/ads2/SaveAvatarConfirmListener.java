/*
 * Runs after the server accepts a new avatar code, and stores the player, who already holds that
 * code, locally.
 */
package ads2;

final class SaveAvatarConfirmListener implements VoidCallback {

	private SaveAvatarListener parent;
	
	SaveAvatarConfirmListener(SaveAvatarListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void call() {
		GameDatabase repository = parent.activity.repository;
		Player user = parent.activity.user;
		repository.userTable.upsert(user, repository.helper);
	}

}
