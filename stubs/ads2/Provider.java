// Stand-in for the Amazon ad SDK's ad-request parameters: no ad is requested here, so every parameter is left out.
package ads2;

import java.util.HashMap;

/**
 * One parameter of an ad request: its key and where its value comes from. A null value leaves
 * the parameter out of the request.
 */
class Provider<T> {
    static final Provider<Object> PROVIDER_1 = new Provider<Object>();
    static final Provider<Object> PROVIDER_2 = PROVIDER_1;
    static final Provider<Object> PROVIDER_3 = PROVIDER_1;
    static final Provider<Object> PROVIDER_4 = PROVIDER_1;
    static final Provider<Object> PROVIDER_5 = PROVIDER_1;
    static final Provider<Object> PROVIDER_6 = PROVIDER_1;
    static final Provider<Object> PROVIDER_7 = PROVIDER_1;
    static final Provider<Object> PROVIDER_8 = PROVIDER_1;
    static final Provider<Object> PROVIDER_9 = PROVIDER_1;
    static final Provider<Object> PROVIDER_10 = PROVIDER_1;
    static final Provider<Object> PROVIDER_11 = PROVIDER_1;
    static final Provider<Object> PROVIDER_12 = PROVIDER_1;
    static final Provider<Object> PROVIDER_13 = PROVIDER_1;
    static final Provider<Object> PROVIDER_14 = PROVIDER_1;
    static final Provider<Object> PROVIDER_15 = PROVIDER_1;
    static final Provider<Object> PROVIDER_16 = PROVIDER_1;
    static final Provider<Object> PROVIDER_17 = PROVIDER_1;
    static final Provider<Object> PROVIDER_18 = PROVIDER_1;
    static final Provider<Object> PROVIDER_19 = PROVIDER_1;
    static final Provider<Object> PROVIDER_20 = PROVIDER_1;
    static final Provider<Object> PROVIDER_21 = PROVIDER_1;
    static final Provider<Object> PROVIDER_22 = PROVIDER_1;
    static final Provider<Object> PROVIDER_23 = PROVIDER_1;
    static final Provider<Object> PROVIDER_24 = PROVIDER_1;

    String key;

    T getValue(ProviderParams params) {
        return null;
    }

    /** What a parameter's value may be read from. */
    static final class ProviderParams {
        GameContext context;
        HashMap params;
        GameLauncher launcher;
        GameLauncher.InviteSession session;
    }
}
