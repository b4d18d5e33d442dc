/*
 * Base class for the request handlers. onSuccess parses the body, acts on the shared server
 * fields, then passes the object to the subclass. A parse failure shows an error popup and stops.
 * Otherwise a verification flag can clear stored credentials and rerun the license check. At most
 * one popup is shown, and handleResponse runs unless the skip flag is true.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

public abstract class ResponseHandler extends LoadingResponseHandler {

    @Override
    public void onSuccess(String content) {
        // Processing still happens after a popup: {"popup_title":"Hi"} shows the normal popup and
        // then calls handleResponse, while adding "skip":true shows it and skips handleResponse.
        JSONObject response;
        try {
            response = new JSONObject(content);
        } catch (Exception e) {
            response = null;
        }

        // Detect errors
        if (response == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AppLinks.showErrorPopup(getActivity());
            }
            return;
        }

        // Read defaults
        final String popupTitle = response.isNull("popup_title") ? null : response.optString("popup_title", null);
        final String link = response.isNull("link") ? null : response.optString("link", null);

        // optBoolean gives false when the field is absent, so the unboxing in the if below never
        // sees null.
        final Boolean googlePlayVerification = response.optBoolean("google_play_verification");
        final String popupAction = response.isNull("popup_action") ? null : response.optString("popup_action", null);

        // Check for google play response
        if (googlePlayVerification) {
            // Get activity
            final Activity activity = getActivity();
            // Only a LicenseActivity can verify again; other activities ignore the flag.
            // Credentials are cleared before checkLicense is called.
            if (activity instanceof LicenseActivity) {
                // Clear credentials
                CredentialStore.clearCredentials((LicenseActivity) activity);
                // Verify again
                ((LicenseActivity) activity).checkLicense();
            }
        }

        // Show link popup
        if (link != null) {
            // A link popup takes priority over the action and normal popups, so each response
            // shows at most one popup.
            final String linkLink = response.isNull("link") ? null : response.optString("link", null);
            final String linkTitle = response.isNull("link_title") ? null : response.optString("link_title", null);
            final String title = response.isNull("popup_title") ? null : response.optString("popup_title", null);
            final String mess = response.isNull("popup_mess") ? null : response.optString("popup_mess", null);

            final Activity activity = getActivity();
            if (activity != null) {
                AppLinks.showLinkPopup(title, mess, linkTitle, linkLink, activity);
            }
        } else
        // Show action popup
        if (popupAction != null) {
            // An action popup is chosen only when there is no link. The normal popup is used only
            // when neither a link nor an action is present, and only that path goes through the
            // subclass's showPopup.
            final String action = response.isNull("popup_action") ? null : response.optString("popup_action", null);
            final String title = response.isNull("popup_title") ? null : response.optString("popup_title", null);
            final String mess = response.isNull("popup_mess") ? null : response.optString("popup_mess", null);

            final Activity activity = getActivity();
            if (activity != null) {
                AppLinks.showActionPopup(title, mess, action, activity);
            }
        } else
        // Show normal popup
        if (popupTitle != null) {
            // Show popup
            showPopup(response);
        }

        // Check for skip property..
        if (!response.optBoolean("skip")) {
            // Delegate work
            handleResponse(response);
        }
    }

    /**
     * By default nothing happens; subclasses override this to react to the button on a normal
     * popup.
     */
    public void onDismissed() {
    }

    /**
     * Subclasses implement this for any parsed response that is not marked with skip.
     */
    public abstract void handleResponse(JSONObject response);

    public abstract void showPopup(JSONObject json);
}
