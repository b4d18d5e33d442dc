/*
 * Starts the AppContext activity for one player, passing the player's id as an extra.
 */
package ads2;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {

    public static void startUserActivity(Activity a, Player user) {
        Intent intent = new Intent(a, AppContext.class);
        // Clear-top plus single-top reuses an instance already on the stack instead of stacking a
        // new one.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.setFlags(flags);
        intent.putExtra(GameDatabase.userIdKey, user.id);
        a.startActivity(intent);
    }

}
