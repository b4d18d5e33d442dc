// Stand-in for Play services' analytics service that posts its dispatch work to its handler.
package ads2;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

public abstract class PosterOwner extends Service {
    final Handler view = new Handler(Looper.getMainLooper());
}
