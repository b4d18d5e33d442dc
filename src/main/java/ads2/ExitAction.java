/*
 * Holds the activity and the blocked player; onConfirm writes the block through the activity's
 * repository for its currentUser, then finishes the activity.
 */
package ads2;

/**
 * Runs once the server has accepted a block: stores the blocked player for the block list and
 * closes the search screen.
 */
public final class ExitAction {
    private FriendSearchActivity2 activity;
    private Player blocked;

    ExitAction(FriendSearchActivity2 activity, Player blocked) {
        this.activity = activity;
        this.blocked = blocked;
    }

    public final void onConfirm() {
        activity.repository.saveBlockedUser(activity.currentUser, blocked);
        activity.finish();
    }
}
