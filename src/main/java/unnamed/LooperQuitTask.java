/*
 * Quits the Looper of whichever thread runs it, so it must run on a thread that has a Looper.
 */
package unnamed;

import android.os.Looper;

final class LooperQuitTask implements Runnable
{
    private LooperThread owner;
	
    public final void run() {
        Looper.myLooper().quit();
    }
	
    LooperQuitTask(final LooperThread looperThread) {
        super();
        this.owner = looperThread;
    }
}
