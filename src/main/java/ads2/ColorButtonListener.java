/*
 * Applies the palette whose index is stored in the tapped button's tag, then moves the selected
 * state from the previous button to this one.
 */
package ads2;

import android.view.View;

final class ColorButtonListener implements View.OnClickListener {
	
	private ColorPaletteActivity activity;	
	
	ColorButtonListener(ColorPaletteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		int index = (Integer) view.getTag();
		activity.applyPalette(index);
		if (activity.selectedView != null) {
	    		activity.selectedView.setSelected(false);
	    }
		activity.selectedView = view;
		view.setSelected(true);
	}

}
