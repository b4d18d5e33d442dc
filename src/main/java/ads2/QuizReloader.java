package ads2;

/**
 * Reloads the current game from the local database once the JSON request succeeds, then rebuilds
 * the main panel.
 */
final class QuizReloader extends ActivityJsonHandler {
	private GameActivity owner;
	private boolean forceReload;

	QuizReloader(GameActivity activity, boolean forceReload) {
		super();
		this.owner = activity;
		this.forceReload = forceReload;
	}

	@Override
	public final void onSuccess() {
		GameActivity owner1 = this.owner;
		GameDatabase gameDatabase = this.owner.helper;
		long gameId = this.owner.game.createdAt;
		long userId = this.owner.player.id;
		// The match is looked up by the game's createdAt value (its row id), and its messages are
		// then attached for this user.
		Match m = gameDatabase.gameTable.get(gameId, gameDatabase.helper);
		gameDatabase.loadMessages(m, userId);
		GameActivity.setGame(owner1, m);
		this.owner.setupMainPanel(this.forceReload);
		// Cleared only after the panel is rebuilt, so a failure above leaves the refresh pending.
		this.owner.needsRefresh = false;
		Settings2.applyTo(this.owner);
	}

	@Override
	public final BaseActivity getContext() {
		return this.owner;
	}
}
