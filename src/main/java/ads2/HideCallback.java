/*
 * Callback interface with a single method, invoked when something is hidden.
 */
package ads2;

public interface HideCallback {
    void onHide();
}
