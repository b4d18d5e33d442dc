/*
 * Parses the JSON text once in the constructor: malformed text throws JSONException, while a
 * missing productId or price leaves that field an empty string, as optString defaults to it.
 */
package ads2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item's store listing as Play reports it; the price is already formatted for the user.
 */
public final class SkuDetails {
    public final String sku;
    public final String price;

    public SkuDetails(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.sku = object.optString("productId");
        this.price = object.optString("price");
    }
}
