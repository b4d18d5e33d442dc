/*
 * Single-method completion callback, with no arguments and no result.
 */
package ads2;

public interface Callback
{
    void onComplete();
}
