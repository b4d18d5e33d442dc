/*
 * Reports a game reload to the activity. showRefreshing and hideRefreshing toggle the swipe
 * layout's spinner only when that layout exists. onResult stores the match and shows the game.
 * showErrorDialog offers an OK button whose action depends on finishOnOk.
 */
package ads2;

import android.app.AlertDialog;

public final class ResultCallback2 implements RequestListener {
    final GameActivity owner;
    final boolean finishOnOk;

    ResultCallback2(GameActivity activity, boolean finishOnOk) {
        this.owner = activity;
        this.finishOnOk = finishOnOk;
    }

    @Override
    public final void showRefreshing() {
        if(GameActivity.getRefreshLayout(this.owner) != null) {
            GameActivity.getRefreshLayout(this.owner).setRefreshing(true);
        }

    }

    @Override
    public final void showErrorDialog() {
        // No dialog is shown once the activity is finishing, because its window may already be
        // going away.
        if(!this.owner.isFinishing()) {
            AlertDialog dialog = AppLinks.createErrorDialog((BaseActivity) this.owner);
            // -3 is DialogInterface.BUTTON_NEUTRAL.
            dialog.setButton(-3, "OK", new DialogOkListener(this));
            dialog.show();
        }

    }

    @Override
    public final void onResult(Match match) {
        GameActivity.setGame(this.owner, match);
        this.owner.showGameContent();
    }

    @Override
    public final void hideRefreshing() {
        if(GameActivity.getRefreshLayout(this.owner) != null) {
            GameActivity.getRefreshLayout(this.owner).setRefreshing(false);
        }

    }
}
