/*
 * Both methods get the row's Player, so implementations act on it directly; only attach also
 * receives a view.
 */
package ads2;

import android.view.View;

/**
 * Action buttons of a player row: detach is the delete button in edit mode, attach the row's
 * other button (gift, add friend), which is passed in.
 */
public interface ResultCallback {
    void detach(Player player);

    void attach(View button, Player player);
}
