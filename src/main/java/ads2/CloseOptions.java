/*
 * Builds a fixed JSON object of close-button settings: custom close position "top-right" and
 * offscreen allowed.
 */
package ads2;

import org.json.JSONObject;

final class CloseOptions {
    final JSONObject options;
    private final String closePosition;
    final Boolean allowOffscreen;

    public CloseOptions() {
        this.options = new JSONObject();
        this.closePosition = "top-right";
        this.allowOffscreen = Boolean.TRUE;
        // The JSON is filled from the fields just set, so every instance holds these same two
        // values.
        JsonUtil.putString(this.options, "customClosePosition", this.closePosition);
        JsonUtil.putBoolean(this.options, "allowOffscreen", this.allowOffscreen.booleanValue());
    }
}
