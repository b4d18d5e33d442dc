// Stand-in for the support library's CursorAdapter: the framework's CursorAdapter with no cursor yet.
package ads2;

import android.content.Context;
import android.widget.CursorAdapter;

public abstract class CursorAdapterBase extends CursorAdapter {
    public CursorAdapterBase(Context context) {
        super(context, null, false);
    }
}
