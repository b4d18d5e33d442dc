/*
 * Builds the give-up confirmation dialog for a game. The message shows the give-up cost read from
 * settings row 1, and the positive button sends the give-up through GiveUpClickListener. The
 * package-visible fields carry the game, opponent, activity and database to that listener. The
 * GameBoardView stays private and is reached through the static getGiveUpHandler, which
 * CoinSyncCallback uses to pass the reply's square names on.
 */
package ads2;

import android.app.AlertDialog;

import se.brisatra.quizkampen.es.lite.R;

public final class GiveUpDialog extends AlertDialog.Builder {
    GameActivity activity;
    GameDatabase database;
    private GameBoardView giveUpHandler;
    Match game;
    Player opponent;

    public static GameBoardView getGiveUpHandler(GiveUpDialog gb) {
        return gb.giveUpHandler;
    }

    public GiveUpDialog(GameActivity activity, Match game, GameDatabase database, GameBoardView giveUpHandler, Player opponent) {
        super(activity);
        setTitle(activity.getString(R.string.game_giveup_title_q));
        String giveUpMessage = activity.getString(R.string.game_giveup_mess);
        int giveUpCost = ((Settings2) database.configTable.findById(1L, database.helper)).giveUpCost;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = Integer.valueOf(giveUpCost);
        setMessage(String.format(giveUpMessage, formatArgs));
        this.database = database;
        this.game = game;
        this.giveUpHandler = giveUpHandler;
        this.opponent = opponent;
        this.activity = activity;
        setPositiveButton(activity.getString(R.string.game_giveup_title), new GiveUpClickListener(this));
        setNegativeButton(activity.getString(R.string.general_cancel), new DialogClickHandler(this));
    }

    @Override
    public final AlertDialog show() {
        AlertDialog alert = create();
        alert.show();
        return alert;
    }
}
