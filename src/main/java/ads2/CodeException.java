/*
 * A checked exception that carries an int code in a private field.
 */
package ads2;

public final class CodeException extends Exception {
  private int code;

  public CodeException(final int code) {
    this.code = code;
  }
}
