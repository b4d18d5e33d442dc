/*
 * Supplies ImageSwitcher children: every call returns a new image view that scales its picture to
 * fit, centred.
 */
package ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

final class IconFactory2 implements ViewSwitcher.ViewFactory {
	private LifelinePopup owner;

	IconFactory2(LifelinePopup owner) {
		this.owner = owner;
	}

	@Override
	public final View makeView() {
		ImageView i = new ImageView(owner.getContext());
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The frame params stretch each view to the switcher's full size, so swapped images occupy
        // the same box.
        i.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        return i;
	}
}
