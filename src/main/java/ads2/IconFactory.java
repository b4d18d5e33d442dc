/*
 * Creates the image views an ImageSwitcher swaps between, each scaling its picture to fit and
 * centring it.
 */
package ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

final class IconFactory implements ViewSwitcher.ViewFactory  {
	private LifelinePopup owner;
	IconFactory(LifelinePopup owner) {
		this.owner = owner;
	}

	@Override
	public final View makeView() {
		ImageView i = new ImageView(owner.getContext());
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Fill-parent frame params make each new view cover the whole switcher, which lays its
        // children out as a frame.
        i.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        return i;
	}
}
