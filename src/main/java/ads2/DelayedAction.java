package ads2;

import android.content.Context;

/**
 * Runs once the game server has the device's push registration id: the user's pushes are on.
 */
public final class DelayedAction
    implements VoidCallback
{
    private Context context;
    private long userId;

    DelayedAction(Context context, long userId)
    {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final void call()
    {
        Settings2.markPushRegistered(context, userId);
    }
}
