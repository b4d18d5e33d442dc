/*
 * Stores the licensing service's last answer as text through CredentialPreferences and grants
 * access only while that stored answer equals LICENSED.
 */
package ads2;

/**
 * Licence policy: remembers the last answer of the licensing service and allows access only after
 * a licensed answer.
 */
public final class Logger5 {
    private static final String LAST_RESPONSE = "lastResponse";

    private final CredentialPreferences credentials;

    public Logger5(LicenseActivity activity, CredentialPreferences credentials) {
        this.credentials = credentials;
    }

    final void processServerResponse(int response) {
        credentials.encrypt(LAST_RESPONSE, Integer.toString(response));
    }

    final boolean allowAccess() {
        // With nothing stored the result is null, so access is denied until a licensed answer is
        // stored; RETRY and NOT_LICENSED also deny.
        return Integer.toString(LicenseChecker.LICENSED).equals(credentials.decrypt(LAST_RESPONSE, null));
    }
}
