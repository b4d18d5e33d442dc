/*
 * A ServiceConnection that queues each connected IBinder so that another thread can block until it
 * arrives. Disconnects are ignored, and bound is never changed here.
 */
package ads2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {

	public boolean bound = false;
	public final LinkedBlockingQueue binders = new LinkedBlockingQueue();

	public final void onServiceConnected(ComponentName name, IBinder binder) {
		binders.add(binder);
	}

	public final void onServiceDisconnected(ComponentName name) {
	}
}
