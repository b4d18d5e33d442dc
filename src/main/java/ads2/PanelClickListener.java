/*
 * Click handler for the game board. It makes the board's billing manager consume pending purchases
 * with that manager's activity, database and callback.
 */
package ads2;

import android.view.View;

final class PanelClickListener implements View.OnClickListener
{
    private GameBoardView boardView;

    PanelClickListener(GameBoardView boardView)
    {
        this.boardView = boardView;
    }

    @Override
    public final void onClick(View v)
    {
        BillingManager manager = this.boardView.navigator;
        BillingManager.consumePendingPurchases(manager.activity, manager.database, manager.callback);
    }
}
