/*
 * Calls notifyCallback on its AdSession2's worker when run, and does nothing if that worker is
 * null.
 */
package ads2;

final class NotifyCallbackTask implements Runnable
{
  private AdSession2 owner;

  NotifyCallbackTask(AdSession2 adSession2)
  {
    owner = adSession2;
  }

  public final void run()
  {
    if (owner.worker != null)
    {
      owner.worker.notifyCallback();
    }
  }
}
