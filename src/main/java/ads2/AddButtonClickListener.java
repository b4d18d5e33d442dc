/*
 * Forwards a click on a bank card's add button to the card's OnActionListener, which is read at
 * click time.
 */
package ads2;

import android.view.View;

final class AddButtonClickListener implements View.OnClickListener
{
    private BankCardView bankCardView;

    AddButtonClickListener(BankCardView bankCardView)
    {
        this.bankCardView = bankCardView;
    }

    @Override
    public final void onClick(View v)
    {
       this.bankCardView.clickCallback.onAction();
    }
}
