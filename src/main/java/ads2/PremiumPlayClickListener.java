/*
 * When its view is tapped, starts the activity described by a PremiumPlayIntent built from the
 * game activity.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.views.PremiumPlayIntent;

final class PremiumPlayClickListener implements View.OnClickListener {
    private GameActivity owner;
    PremiumPlayClickListener(GameActivity activity) {
        owner = activity;
    }
    @Override
    public final void onClick(View v) {
        PremiumPlayIntent intent = new PremiumPlayIntent(owner);
        owner.startActivity(intent);
    }
}
