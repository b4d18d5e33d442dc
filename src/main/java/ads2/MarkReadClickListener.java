/*
 * Hands a MarkReadCallback to the API client's send; that callback's call marks messages read
 * locally and opens the chat.
 */
package ads2;

import android.view.View;

final class MarkReadClickListener implements View.OnClickListener {
    final GameActivity owner;
    MarkReadClickListener(GameActivity activity) {
        owner = activity;
    }
    @Override
    public final void onClick(View v) {
        ServerActions api = HttpClientManager.getApi(owner);
        Player player = owner.player;
        GameDatabase gameDatabase = owner.helper;
        Match match = owner.game;
        api.send(new MarkReadCallback(this));
    }
}
