/*
 * A shared, mutable map from sku to its store listing details.
 */
package ads2;

import java.util.HashMap;

/**
 * The store listings loaded at billing setup, by sku.
 */
public final class Inventory {
    public final HashMap<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
}
