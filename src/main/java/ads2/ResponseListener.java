/*
 * Listener contract with a check that decides from a context whether to handle, a JSON handler,
 * and a setter for a handled flag.
 */
package ads2;

import org.json.JSONObject;

public interface ResponseListener {
	void handleJson(JSONObject json);
	void setFlag(boolean isHandled);
	boolean shouldHandle(ResponseContext context);
}
