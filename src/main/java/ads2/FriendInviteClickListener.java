/*
 * Click handler for the board's add-friend button. Each click sends a friend invite built from the
 * board's database, player data, match settings and host activity.
 */
package ads2;

import android.view.View;

final class FriendInviteClickListener implements View.OnClickListener {
    private GameBoardView board;

    @Override
    public final void onClick(View v) {
        GameLauncher.RequestBuilder.sendFriendInvite(board.store, board.matchData, board.match.settings, board.host);
    }

    FriendInviteClickListener(GameBoardView activity) {
        board = activity;
    }
}
