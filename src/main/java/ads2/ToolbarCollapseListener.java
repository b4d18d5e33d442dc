/*
 * Click listener that collapses the toolbar's item reached through toolbar.ʽ.ˊ, if one is present.
 */
package ads2;

import android.support.v7.widget.Toolbar;
import android.view.View;

public final class ToolbarCollapseListener implements View.OnClickListener {
	private Toolbar toolbar;

	public ToolbarCollapseListener(Toolbar paramToolbar) {
		this.toolbar = paramToolbar;
	}

	@Override
	public final void onClick(View paramView) {
		Toolbar toolbar = this.toolbar;
		ExpandableMenuItem menuItem;
		// Either toolbar.ʽ or its ˊ may be null; the click then does nothing.
		if (toolbar.ʽ == null)
			menuItem = null;
		else
			menuItem = toolbar.ʽ.ˊ;
		if (menuItem != null)
			menuItem.collapseActionView();
	}
}
