// Stand-in for the speech SDK's worker thread with a looper, which LooperQuitTask ends.
package unnamed;

import android.os.HandlerThread;

final class LooperThread extends HandlerThread {
    LooperThread(String name) {
        super(name);
    }
}
