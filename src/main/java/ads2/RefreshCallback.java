/*
 * Handles a refresh response for the game screen. It keeps the new player when one arrives,
 * cancels the notification, reloads the current match from the local database, updates the views
 * and clears needsRefresh. On stop, it rebuilds the main panel with the flag given at
 * construction.
 */
package ads2;

import java.util.ArrayList;

import se.brisatra.quizkampen.premium.GCMIntentService;

final class RefreshCallback extends BaseResponseHandler {
    private GameActivity owner;
    private boolean reload;
    RefreshCallback(GameActivity activity, boolean flag) {
        owner = activity;
        reload = flag;
    }
    @Override
    public final void onLoaded(Player player, ArrayList<Match> games) {
        if (player != null) owner.player = player;
        GCMIntentService.cancelNotification(owner);
        GameActivity owner = this.owner;
        GameDatabase gameDatabase = this.owner.helper;
        // The match is looked up by the current game's getCreatedAt value and then filled for the
        // player's id.
        long gameId = this.owner.game.getCreatedAt();
        long userId = this.owner.player.id;
        Match m = gameDatabase.gameTable.get(gameId, gameDatabase.helper);
        gameDatabase.fillMatch(m, userId);
        GameActivity.setGame(owner, m);
        this.owner.updateViews();
        this.owner.needsRefresh = false;
    }
    @Override
    public final void onStop() {
        super.onStop();
        owner.setupMainPanel(reload);
    }
    @Override
    public final BaseActivity getActivity() {
        return owner;
    }
}
