/*
 * Presents several child ListAdapters as one list by joining them in the order of adapters. Each
 * lookup walks the children, subtracting each child's count from the position until the position
 * falls inside one child, then passes that local position to it. View types are shifted by the
 * type counts of earlier children, so types from different children never share a number.
 */
package ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

public final class CompositeListAdapter extends BaseAdapter {

    public ArrayList<ListAdapter> adapters = new ArrayList<ListAdapter>();
    public final CompositeDataObserver observer = new CompositeDataObserver(this);

    /**
     * Example: child A has 3 items and 2 types, child B has 5 items and 1 type. Position 4 skips
     * A, becomes 1 in B, and returns 2 plus B's own type. A position past the end returns -1.
     */
    @Override
    public final int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter adapter : adapters) {
            int count = adapter.getCount();
            if (position < count) {
                int cellType = adapter.getItemViewType(position);
                return typeOffset + cellType;
            }
            position -= count;
            typeOffset += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public final int getViewTypeCount() {
        int sum = 0;
        for (ListAdapter adapter : adapters)
            sum += adapter.getViewTypeCount();
        // Floored at 1 because Android adapters must report at least one view type, even when
        // there are no children.
        return Math.max(sum, 1);
    }

    @Override
    public final int getCount() {
        int count = 0;
        for (ListAdapter adapter : adapters)
            count += adapter.getCount();
        return count;
    }

    @Override
    public final Object getItem(int position) {
        for (ListAdapter adapter : adapters) {
            int count = adapter.getCount();
            if (position < count) {
                return adapter.getItem(position);
            }
            position -= count;
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        for (ListAdapter adapter : adapters) {
            int count = adapter.getCount();
            if (position < count) {
                return adapter.getItemId(position);
            }
            position -= count;
        }
        return -1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter adapter : adapters) {
            int count = adapter.getCount();
            if (position < count) {
                return adapter.getView(position, convertView, parent);
            }
            position -= count;
        }
        return null;
    }
}
