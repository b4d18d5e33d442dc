/*
 * Routes the swipe layout's pull-down gesture to GameActivity.manualRefresh for the owning
 * activity.
 */
package ads2;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeReloadListener implements SwipeRefreshLayout.OnRefreshListener {
   private GameActivity owner;

   SwipeReloadListener(GameActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onRefresh() {
      GameActivity.manualRefresh(this.owner);
   }
}
