/*
 * Callback for an ad's JSON response details and its ready, click and dismiss events.
 */
package ads2;

import org.json.JSONObject;

public interface AdCallback2 {

	void onResponse(JSONObject details);

	void onReady();

	void onClick();

	void onDismiss();
}
