/*
 * Holds a private log level initialized to 5.
 */
package ads2;

public final class LogSettings {

    private int level = 5;
}
