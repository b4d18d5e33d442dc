/*
 * Drops a pending web-view request from the owner's loader and cancels any outstanding pending
 * work.
 */
package ads2;

final class CancelTask
    implements Runnable
{

    CancelTask(AdOwner adowner, AdWebView2.AdWebViewListener adwebviewlistener)
    {
        owner = adowner;
        request = adwebviewlistener;
    }

    @Override
    public final void run()
    {
        owner.loader.remove(request);
        // Clearing pending after cancel means a second run skips the cancel call.
        if(owner.pending != null)
        {
            owner.pending.cancel();
            owner.pending = null;
        }
    }

    private AdOwner owner;
    private AdWebView2.AdWebViewListener request;
}
