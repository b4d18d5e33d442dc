package ads2;

/**
 * Puts an item on the worker's queue, giving up when interrupted.
 * 
 */
final class QueuePutTask implements Runnable
{
  private QueueWorker owner;
  private QueueEntry  item;

  QueuePutTask(QueueWorker worker, QueueEntry item)
  {
    this.owner = worker;
    this.item = item;
  }

  public final void run()
  {
    try
    {
      // put can block until there is room. On interrupt the item is dropped without notice.
      owner.queue.put(item);
    }
    catch (InterruptedException e)
    {}
  }
}
