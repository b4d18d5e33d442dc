// Stand-in for Millennial Media's play list: the parsed ad response.
package ads2;

import org.json.JSONObject;

public final class PlayList {
    final JSONObject json;

    PlayList(JSONObject json) {
        this.json = json;
    }
}
