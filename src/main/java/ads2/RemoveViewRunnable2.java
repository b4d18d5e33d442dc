/*
 * Delayed task that removes one view from the activity's root layout; FullscreenAdActivity posts
 * it to drop its temporary black cover.
 */
package ads2;

import android.view.View;

final class RemoveViewRunnable2 implements Runnable {
	private FullscreenAdActivity activity;
	private View view;
	
	RemoveViewRunnable2(FullscreenAdActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public final void run() {
		activity.rootLayout.removeView(view);
	}
}
