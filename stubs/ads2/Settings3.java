// Stand-in for Fabric's settings: the settings JSON.
package ads2;

import org.json.JSONObject;

public final class Settings3 {
    final JSONObject json;

    Settings3(JSONObject json) {
        this.json = json;
    }
}
