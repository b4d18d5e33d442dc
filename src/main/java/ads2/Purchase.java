/*
 * Parses the billing JSON once, when the object is built. It keeps the raw JSON and signature
 * alongside the three fields read from it.
 */
package ads2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase as Play billing reports it and qk_iap stores it.
 */
public final class Purchase {
    public final String itemType;
    public final String jsonData;
    public final String signature;
    public final String sku;
    public final String payload;
    public final String token;

    public Purchase(String itemType, String jsonData, String signature) throws JSONException {
        this.itemType = itemType;
        this.jsonData = jsonData;
        this.signature = signature;
        // Malformed JSON throws here, so no Purchase is made. A missing key gives an empty string,
        // not null.
        JSONObject json = new JSONObject(jsonData);
        this.sku = json.optString("productId");
        this.payload = json.optString("developerPayload");
        this.token = json.optString("purchaseToken");
    }
}
