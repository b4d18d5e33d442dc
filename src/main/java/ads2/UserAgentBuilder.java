/*
 * Builds a user agent string by appending the device description from DeviceInfo3 to a base agent.
 */
package ads2;

import android.content.Context;

class UserAgentBuilder {
    private String baseAgent;
    String userAgent;

    UserAgentBuilder() {
    }

    public final void setBaseAgent(String agent) {
        // A null or unchanged agent leaves both fields as they are, so the description is
        // recomputed only when the base changes.
        if (agent != null && !agent.equals(this.baseAgent)) {
            this.baseAgent = agent;
            this.userAgent = this.baseAgent + " " + DeviceInfo3.getDeviceDescription();
        }
    }

    void initialize(Context context) {
        setBaseAgent("");
    }
}
