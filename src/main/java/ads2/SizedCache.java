/*
 * Holds a timeout, a size limit and a SimpleMap of string keys to longs; the no-argument form uses
 * 60,000 ms and 10, the other form 1024.
 */
package ads2;

public final class SizedCache
{
  private final long timeoutMillis;
  private final int maxSize;
  private final SimpleMap<String, Long> entries;

  public SizedCache()
  {
    this.timeoutMillis = 60000L;
    this.maxSize = 10;
    this.entries = new SimpleMap<String, Long>((byte) 0);
  }

  public SizedCache(long timeoutMillis)
  {
    this.timeoutMillis = timeoutMillis;
    this.maxSize = 1024;
    this.entries = new SimpleMap<String, Long>();
  }
}
