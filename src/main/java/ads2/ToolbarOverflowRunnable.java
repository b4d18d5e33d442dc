/*
 * Runnable that calls ˋ on the toolbar's ActionMenuView field ˎ.
 */
package ads2;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;

public final class ToolbarOverflowRunnable implements Runnable {
	private Toolbar toolbar;

	public ToolbarOverflowRunnable(Toolbar paramToolbar) {
		this.toolbar = paramToolbar;
	}

	@Override
	public final void run() {
		Toolbar toolbar = this.toolbar;
		// If toolbar.ˊ or its ˎ is null, running this does nothing.
		if (toolbar.ˊ != null) {
			ActionMenuView actionmenuview = toolbar.ˊ;
			if (actionmenuview.ˎ != null)
				actionmenuview.ˎ.ˋ();
		}
	}
}
