/*
 * Sorts push intents by action and turns them into subclass callbacks. Registration results become
 * either onRegistered or, for an error, a recoverability check followed by onError if the error is
 * final. Message intents go to onMessage. Any other action is ignored. IntentService runs
 * onHandleIntent on its worker thread, one intent at a time.
 */
package ads2;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the push service: the receiver hands it the push intents, and it turns them into calls
 * on the subclass (a new registration id, a message, an error).
 */
public abstract class GcmBaseService extends IntentService {
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public GcmBaseService() {
        super("GcmBaseService");
    }

    /** The sender ids to register with. */
    protected abstract String[] getSenderIds(Context context);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    /** Whether a registration that failed with this error should be retried. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    /** A registration failed for good. */
    protected void onError(Context context, String errorId) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent returns with no callback.
        if (intent == null) {
            return;
        }
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            // If both extras are present, the registration id wins and the error is never looked
            // at.
            if (registrationId != null) {
                onRegistered(this, registrationId);
            } else if (error != null && !onRecoverableError(this, error)) {
                onError(this, error);
            }
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent);
        }
    }
}
