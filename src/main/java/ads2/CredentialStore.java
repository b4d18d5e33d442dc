/*
 * Factory for CredentialPreferences over the private "credentials" preferences file. Both create
 * methods return a fresh wrapper over that same file, so writes through one wrapper are seen by
 * the other.
 */
package ads2;

import android.content.Context;

/**
 * Opens the credentials kept for the licence check and the server sign-in.
 */
public final class CredentialStore {
    private static final String PREFERENCES_NAME = "credentials";

    private CredentialStore() {
    }

    public static CredentialPreferences createCredentials(Context context) {
        return createStore(context);
    }

    public static CredentialPreferences createStore(Context context) {
        return new CredentialPreferences(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /** Drops every stored credential, so the next licence check asks the service again. */
    public static void clearCredentials(LicenseActivity activity) {
        // The activity serves only as the Context that opens the file.
        createStore(activity).clear();
    }
}
