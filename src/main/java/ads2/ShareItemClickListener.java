/*
 * When a share target is tapped, logs a Flurry event named "share_" plus the item's label plus
 * "_clicked", then starts a copy of the item's LabeledIntent from the share activity.
 */
package ads2;

import android.content.Intent;
import android.content.pm.LabeledIntent;

import com.flurry.android.FlurryAgent;

final class ShareItemClickListener implements BasicListAdapter.OnItemClickListener {

    private ShareActivity activity;

    ShareItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ListItem2 item2) {
        LabeledIntent intent = item2.intent;
        FlurryAgent.logEvent("share_" + item2.label + "_clicked");
        this.activity.startActivity(new Intent(intent));
    }
}
