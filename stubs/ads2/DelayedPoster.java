// Stand-in for Play services' ad handler: a Handler that posts, now or later, to its looper.
package ads2;

import android.os.Handler;
import android.os.Looper;

public class DelayedPoster extends Handler {
    public DelayedPoster(Looper looper) {
        super(looper);
    }
}
