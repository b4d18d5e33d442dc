/*
 * Copies the header's selected index into the adapter's mode and redraws the blocked list.
 */
package ads2;

final class EditModeListener implements OnIndexSelectedListener {
	
	private BlockListActivity activity;
	
	EditModeListener(BlockListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onIndexSelected(int index) {
		activity.adapter.currentMode = index;
		activity.adapter.notifyDataSetChanged();
	}

}
