/*
 * Purchase progress listener for the scoreboard store. Only hideProgress acts, by dismissing the
 * board's popup overlay; the other progress events are ignored.
 */
package ads2;

final class OverlayCallback implements BillingManager.ProgressListener {
    private GameBoardView board;

    @Override
    public final void showProgress() {
    }

    @Override
    public final void hideProgress() {
        board.overlay.dismiss();
    }

    @Override
    public final void hideProgressAfterClear() {
    }

    @Override
    public final void hideProgressAfterError() {
    }

    OverlayCallback(GameBoardView activity) {
        board = activity;
    }
}
