/*
 * Click handler for a quiz round view. Any click makes the round view's billing manager consume
 * pending purchases, using that manager's activity, database and callback.
 */
package ads2;

import android.view.View;

final class ActionClickListener implements View.OnClickListener
{
    private QuizRoundView roundView;

    ActionClickListener(QuizRoundView roundView)
    {
        this.roundView = roundView;
    }

    @Override
    public final void onClick(View v)
    {
        BillingManager bm = this.roundView.store;
        BillingManager.consumePendingPurchases(bm.activity, bm.database, bm.callback);
    }
}
