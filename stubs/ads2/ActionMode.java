// Stand-in for the support library's ActionMode: the type and its callback.
package ads2;

import android.view.MenuItem;

public abstract class ActionMode {
    public interface Callback {
        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
