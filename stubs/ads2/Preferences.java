// Stand-in for the tag manager's container preferences: the context, the base URL and the listener of loaded containers.
package ads2;

import android.content.Context;

public class Preferences {
    public interface Listener {
    }

    final Context context;
    String baseUrl;

    public Preferences(Context context) {
        this.context = context;
    }
}
