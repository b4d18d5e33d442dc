/*
 * Adapts the async HTTP library's byte-array callbacks to text: the final overrides decode the
 * body with the handler's charset and call the String overloads, which subclasses override
 * instead.
 */
package ads2;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * Receives a server reply as text: a 2xx body goes to onSuccess(String), anything else to
 * onFailure(Throwable, String), which shows the error popup on the handler's activity.
 */
public abstract class LoadingResponseHandler extends AsyncHttpResponseHandler {

    public abstract Activity getActivity();

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error, String content) {
        Activity activity = getActivity();
        // No popup when there is no activity or it is already finishing.
        if (activity != null && !activity.isFinishing()) {
            AppLinks.showErrorPopup(activity);
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        onSuccess(asText(body));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        onFailure(error, asText(body));
    }

    private String asText(byte[] body) {
        // A null body, e.g. a failure with no response, stays null and is not decoded.
        if (body == null) {
            return null;
        }
        try {
            return new String(body, getCharset());
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform's default charset.
            return new String(body);
        }
    }
}
