/*
 * Forwards change and invalidation callbacks from any adapter it is registered on to the owning
 * composite adapter's notify methods, so that adapter's list refreshes.
 */
package ads2;

import android.database.DataSetObserver;

final class CompositeDataObserver extends DataSetObserver {
    private CompositeListAdapter owner;
    CompositeDataObserver(CompositeListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        owner.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        owner.notifyDataSetInvalidated();
    }
}
