/*
 * Shows the server's normal popup and links its button back to this handler's onDismissed.
 */
package ads2;

import org.json.JSONObject;

public abstract class PopupResponseHandler extends ResponseHandler {
    @Override
    public void showPopup(JSONObject json) {
        // Get properties from response
        final String title = json.optString("popup_title");
        // optString gives an empty string for a missing field.
        final String message = json.optString("popup_mess");

        // Create listener
        final PopupClickListener listener = new PopupClickListener(this);

        // A dialog is not shown for an activity that is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Show popup
            AppLinks.buildPopup(message, title, getActivity(), listener).show();
        }
    }
}
