package ads2;

import org.json.JSONObject;

/**
 * Callback for JSON handling from server
 *
 */
public abstract class ServerCallback {

    /**
     * Begins a refresh on the shared tracker
     */
    public void onStart() {
        // Every beginRefresh here needs a matching onStop so the shared tracker's refresh count
        // balances.
        RefreshTracker.getInstance().beginRefresh();
    }

    /**
     * Handles the JSON response; does nothing by default
     */
    public void onResponse(JSONObject response) {

    }

    /**
     * Ends the refresh begun in onStart
     */
    public void onStop() {
        RefreshTracker.getInstance().endRefresh();
    }

}
