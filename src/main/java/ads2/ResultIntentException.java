/*
 * An IntentException that also records an int error code alongside its message and intent.
 */
package ads2;

import android.content.Intent;

public final class ResultIntentException extends IntentException {
  private final int errorCode;

  public ResultIntentException(final int errorCode, final String m, final Intent intent) {
    super(m, intent);
    this.errorCode = errorCode;
  }
}
