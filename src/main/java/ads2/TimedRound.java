package ads2;

/** 
 * A timed round with a key, start and end times and a label.
 */
public final class TimedRound implements Row {

  public String key;

  public long startTime;

  public long endTime;

  /** The label for this timed round. */
  public String label;
  
  /** The name returned as key of this row */
  public String name;
  
  /** true if the operation is complete. */
  public boolean finished;
  
  public Long timestamp;

  /**
   * @param key the key
   * @param startTime the timestamp for the start
   * @param endTime the timestamp for the end
   * @param label the label
   */
  public TimedRound(String key, long startTime, long endTime, String label) {
    this.key = key;
    this.startTime = startTime;
    this.endTime = endTime;
    this.label = label;
  }
  
  /**
   * Sets name as well, because getKey returns name, not key.
   */
  public TimedRound(String name, String key, long startTime, long endTime, String label) {
    this(key, startTime, endTime, label);
    this.name = name;
  }

  /** Marks this as finished */
  public final void markFinished() {
    finished = true;
  }
  
  @Override
  public final String getKey() {
    return name;
  }


}
