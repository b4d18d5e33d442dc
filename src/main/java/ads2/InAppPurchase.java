/*
 * Holder class, not instantiable, for the abstract purchase type; subclasses supply the product
 * id, the result intent, the request code and the completing step.
 */
package ads2;

import android.content.Intent;

/**
 * A purchase started from an ad.
 */
public final class InAppPurchase {
    private InAppPurchase() {
    }

    /** One purchase: the product, Play's answer to the buy screen, and the step that completes it. */
    public abstract static class Base {
        /** Completes the purchase with Play. */
        public abstract void bind();

        public abstract boolean isConnected();

        public abstract String getProductId();

        public abstract Intent getData();

        public abstract int getRequestCode();
    }
}
