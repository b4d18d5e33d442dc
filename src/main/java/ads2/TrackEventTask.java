/*
 * Carries an event category and action and, when run, passes them to trackEvent on the
 * AdSession2's worker, which is read at run time and skipped when null.
 */
package ads2;

/**
 * Event for asynchronous execution.
 * 
 */
final class TrackEventTask implements Runnable
{
  private String category;
  private String action;
  private AdSession2 owner;

  TrackEventTask(AdSession2 session, String category, String action)
  {
    super();
    this.owner = session;
    this.category = category;
    this.action = action;
  }

  public final void run()
  {
    if (owner.worker != null)
    {
      owner.worker.trackEvent(category, action);
    }
  }
}
