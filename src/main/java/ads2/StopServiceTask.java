package ads2;

/**
 * Stops the service if this was its latest start request and logs that.
 * 
 */
final class StopServiceTask implements Runnable
{
  private ViewPoster owner;

  @Override
  public final void run()
  {
    // stopSelfResult stops the service only if owner.index is its most recent start id. Otherwise
    // it returns false and the service keeps running.
    if (this.owner.owner.stopSelfResult(owner.index))
    {
      this.owner.logger.log(2,
                                      "Local AnalyticsService processed last dispatch request",
                                      null,
                                      null, null);
    }
  }

  StopServiceTask(ViewPoster poster)
  {
    this.owner = poster;
  }
}
