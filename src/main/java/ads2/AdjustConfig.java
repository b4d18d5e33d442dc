/*
 * Carries the attribution settings: the context and environment are fixed at construction, while
 * the app token and secret stay mutable, and the secret is unset until a caller assigns it.
 */
package ads2;

import android.content.Context;

/**
 * Set-up of the attribution session handler: the app token, its secret and the environment
 * ("sandbox" or "production").
 */
public final class AdjustConfig {
    public final Context context;
    public String appToken;
    public String secret;
    public final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }
}
