/*
 * Android Handler on a given looper that holds a container result and a listener; handleMessage
 * returns quietly for what == 1 and only logs any other code.
 */
package ads2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;

final class PagerHandler extends Handler {

    private ContainerResult container;
    private final ViewPager.u2cb listener;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Object obj = msg.obj;
                return;
            default:
                Logger.logVerbose();
        }
    }

    public PagerHandler(ContainerResult container, ViewPager.u2cb listener, Looper l) {
        super(l);
        this.container = container;
        this.listener = listener;
    }
}
