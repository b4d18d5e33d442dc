/*
 * Declares only the listener type; the class itself has no state or methods.
 */
package ads2;

/** Watches connectivity for the ad SDK; nothing asks it yet. */
public final class NetworkMonitor {
    /** Told whether the network is up. */
    interface NetworkListener {
        void onResult(boolean result);
    }
}
