/*
 * Row click listener for UserListAdapter. It looks up the tapped row's UserItem by its
 * TAG_POSITION and passes it to the adapter's item listener, if one is set.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

final class ItemClickHandler2 implements View.OnClickListener {
    private UserListAdapter owner;

    ItemClickHandler2(UserListAdapter userListAdapter) {
        this.owner = userListAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.itemListener != null) {
            this.owner.itemListener.onUserAction(this.owner.items.get(((Integer) view.getTag(R.id.TAG_POSITION)).intValue()));
        }
    }
}
