/*
 * Item click handler for the brag wall. It logs a Flurry event named after the item's label, then
 * starts a new Intent built from the item's labeled share intent.
 */
package ads2;

import android.content.Intent;
import android.content.pm.LabeledIntent;

import com.flurry.android.FlurryAgent;

final class BragItemClickListener implements BasicListAdapter.OnItemClickListener
{
    private BragWallActivity activity;

    BragItemClickListener(BragWallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ListItem2 item)
    {
        LabeledIntent i = item.intent;

        // The event name embeds the label; for example, a label of "Mail" logs
        // "brag_Mail_clicked".
        FlurryAgent.logEvent("brag_" + item.label + "_clicked");
        this.activity.startActivity(new Intent(i));
    }
}
