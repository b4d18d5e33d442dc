package ads2;

import android.view.View;

/**
 * Same action as a pull-to-refresh: both go through manualRefresh.
 */
final class ReloadClickListener2 implements View.OnClickListener {
   private GameActivity owner;

   ReloadClickListener2(GameActivity activity) {
      this.owner = activity;
   }

   public final void onClick(View w) {
      GameActivity.manualRefresh(this.owner);
   }
}
