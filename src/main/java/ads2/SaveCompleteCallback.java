/*
 * Runs after the avatar save completes: it persists the owner's avatar, then finishes the screen
 * with its transition.
 */
package ads2;

final class SaveCompleteCallback implements VoidCallback {
	private SaveUrlClickListener parent;

	SaveCompleteCallback(SaveUrlClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void call() {
		AvatarCreationActivity.persistAvatar(parent.owner);
		parent.owner.supportFinishAfterTransition();
	}
}
