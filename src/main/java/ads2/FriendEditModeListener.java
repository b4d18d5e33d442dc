/*
 * Switches the friend list's display mode when the header's edit-mode control reports an index. It
 * stores the index on the adapter and redraws the list.
 */
package ads2;

final class FriendEditModeListener implements OnIndexSelectedListener
{
    private FriendSearchActivity activity;

    FriendEditModeListener(FriendSearchActivity activity)
    {
            this.activity = activity;
    }

    @Override
    public final void onIndexSelected(int index)
    {
            activity.friendAdapter.currentMode = index;
            activity.friendAdapter.notifyDataSetChanged();
    }
}
