/*
 * Callback with no arguments whose single call method returns nothing.
 */
package ads2;

public interface VoidCallback {
    void call();
}
