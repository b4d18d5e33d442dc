/*
 * A dialog click listener holding a billing manager; its onClick body is empty, so a press runs no
 * code of its own.
 */
package ads2;

import android.content.DialogInterface;

final class DismissDialogListener
    implements DialogInterface.OnClickListener
{
    private BillingManager billing;
    
    DismissDialogListener(BillingManager billing)
    {
        this.billing = billing;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
