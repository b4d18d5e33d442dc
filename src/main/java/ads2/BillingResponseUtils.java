/*
 * Turns the billing service's Intent replies into plain values: a numeric response code, and the
 * purchase token pulled out of a purchase's JSON text.
 */
package ads2;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the answers of the billing service that come back in an Intent. */
public final class BillingResponseUtils {
    /** The "RESPONSE_CODE" extra; an answer without one counts as 0 (OK), no answer as 6 (error). */
    public static int getResponseCode(Intent data) {
        if (data == null) {
            return 6;
        }
        // An Intent with no extras bundle at all takes the same path as one whose bundle lacks the
        // key.
        Object code = data.getExtras() == null ? null : data.getExtras().get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        // A Long code is narrowed by intValue, while a code stored as a String or any other
        // non-number yields 6.
        return code instanceof Number ? ((Number) code).intValue() : 6;
    }

    /** The purchase token in a purchase's JSON data, or null when there is none. */
    public static String parseData(String purchaseData) {
        if (purchaseData == null) {
            return null;
        }
        try {
            // A missing key returns the null fallback, and malformed JSON is caught below, so
            // callers must handle null in both cases.
            return new JSONObject(purchaseData).optString("purchaseToken", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
