/*
 * Thin wrapper over SharedPreferences: decrypt reads a string, encrypt writes one and clear
 * empties the file, with values stored and returned exactly as given.
 */
package ads2;

import android.content.SharedPreferences;

/**
 * Values kept by the licence policy and read back by the HTTP set-up; a missing value reads as the
 * given default.
 */
public final class CredentialPreferences {
    private final SharedPreferences preferences;

    CredentialPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String decrypt(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    final void encrypt(String key, String value) {
        // apply commits in memory at once and writes to disk in the background, so a read straight
        // after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    final void clear() {
        preferences.edit().clear().apply();
    }
}
