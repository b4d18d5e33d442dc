/*
 * Tied to an AdSession2; when run, it reads the session's worker only if one is set.
 */
package ads2;

final class EmptyCheckTask implements Runnable
{
  private AdSession2 owner;

  EmptyCheckTask(AdSession2 adSession2)
  {
    owner = adSession2;
  }

  public final void run()
  {
    if (owner.worker != null)
    {
      AdWorker worker = owner.worker;
    }
  }
}
