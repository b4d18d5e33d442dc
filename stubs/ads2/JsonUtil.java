// Stand-in for Amazon's JSON helpers: puts that ignore JSON errors, and parsing that gives null on bad input.
package ads2;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtil {
    static void putString(JSONObject object, String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // The key stays unset.
        }
    }

    static void putBoolean(JSONObject object, String key, boolean value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // The key stays unset.
        }
    }

    static JSONObject parseJsonObject(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
