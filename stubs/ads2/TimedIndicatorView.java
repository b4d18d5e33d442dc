// Stand-in for the view a progress poller was written against (it called it AnimatedView, the name the answer button holds): its handler and whether it still runs.
package ads2;

import android.os.Handler;
import android.os.Looper;

class TimedIndicatorView {
    final Handler handler = new Handler(Looper.getMainLooper());
    volatile boolean running;
}
