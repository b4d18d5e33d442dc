/*
 * Forwards every push broadcast to the push service that the subclass names, so the handling runs
 * in that service rather than in the short-lived receiver callback.
 */
package ads2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push intents and hands each to the app's push service.
 */
public abstract class GcmBaseReceiver extends BroadcastReceiver {
    /** The class name of the service that handles the intents. */
    protected abstract String getServiceClassName(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Copies the incoming intent so the service gets the same action and extras.
        Intent service = new Intent(intent);
        // Retargets the copy to the subclass's service class, which makes it an explicit intent.
        service.setClassName(context, getServiceClassName(context));
        context.startService(service);
    }
}
