package ads2;

import android.content.Context;

/**
 * Callback that awards powerups to the given user when run.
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
