/*
 * Posted after the overlay's fade-out ends; it removes the overlay, then notifies the overlay's
 * dismiss callback if one is set.
 */
package ads2;

final class DismissRunnable implements Runnable {
	private HighlightOverlay parent;
	
	DismissRunnable(HighlightOverlay overlay) {
		this.parent = overlay;
	}

	@Override
	public final void run() {
		parent.hide();
		if (parent.callback != null) parent.callback.onDismissed();
	}
}
