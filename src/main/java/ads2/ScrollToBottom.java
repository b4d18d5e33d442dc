/*
 * Runnable that refreshMessages posts to the list; it selects the last row, the count minus one,
 * where the count includes the header row, so the newest message shows.
 */
package ads2;

/************************************************
 * Scrolls the list to the bottom
 ************************************************/
final class ScrollToBottom implements Runnable {
	private DiscussActivity activity;
	ScrollToBottom(DiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		int i = activity.list.getCount() - 1;
		activity.list.setSelection(i);
	}
}
