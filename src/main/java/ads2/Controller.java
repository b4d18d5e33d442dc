/*
 * Holds the ad state and view holder; reportError logs the message as a warning tagged Controller.
 */
package ads2;

import android.util.Log;

/**
 * Ad controller of an AdLayout; errors reported to it are logged.
 */
public class Controller {
    AdState2 state;
    AdViewHolder viewController;


    public void reportError(String message) {
        Log.w("Controller", message);
    }
}
