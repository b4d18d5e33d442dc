// Stand-in for an ad SDK's holder of the application context.
package ads2;

import android.content.Context;

public final class ContextHolder {
    final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
