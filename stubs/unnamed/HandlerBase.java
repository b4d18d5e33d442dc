// Stand-in for the speech SDK's base of its public objects: a lock for their listener and the app's Handler that callbacks are posted to.
package unnamed;

import android.os.Handler;

public abstract class HandlerBase {
    public final Object lock = new Object();
    private final Handler handler;

    protected HandlerBase(Handler handler) {
        this.handler = handler;
    }

    public final void post(Runnable callback) {
        handler.post(callback);
    }
}
