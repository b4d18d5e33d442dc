/*
 * Declares one no-argument callback, onEvent, which carries no event data.
 */
package ads2;

public interface EventListener {
    void onEvent();
}
