/*
 * Callbacks for open, close and error notifications.
 */
package ads2;

public interface LifecycleCallbacks {
    void onClose();

    void onError();

    void onOpen();
}
