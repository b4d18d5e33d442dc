/*
 * Checked exception for a failed ad load, with or without a message.
 */
package ads2;

public final class AdLoadException extends Exception {
  public AdLoadException() {
  }

  public AdLoadException(String message)
  {
    super(message);
  }
}
