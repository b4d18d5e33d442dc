/*
 * Gives the server two SHA-1 hex strings: one built from a random per-install id kept in private
 * preferences, and one built from the package name. setup should run before createHash. Otherwise
 * createHash makes an id that is never stored, and a later setup replaces it with the stored one,
 * so the hash changes.
 */
package ads2;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Hashes that identify this install and this app to the server.
 */
public final class HashUtil {
    /**
     * Shared by setup and createHash under the class lock. It stays null until one of them runs.
     */
    private static String installId;

    private HashUtil() {
    }

    /** Reads this install's random id, making and storing one on first use. */
    public static synchronized void setup(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE);
        installId = prefs.getString("id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            // apply writes to disk in the background. The value in memory is already set, so later
            // calls in this process see it at once.
            prefs.edit().putString("id", installId).apply();
        }
    }

    /** SHA-1 of this install's id; before setup has run, of a fresh id kept for the process. */
    public static synchronized String createHash() {
        if (installId == null) {
            installId = UUID.randomUUID().toString();
        }
        return sha1(installId);
    }

    /** SHA-1 of the package name. */
    public static String createAppKey(Context context) {
        return sha1(context.getPackageName());
    }

    /**
     * Hex-encodes the 20-byte digest as 40 lowercase characters.
     */
    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // With a Byte argument, %x formats negative values unsigned, so -1 becomes "ff"
                // and 10 becomes "0a". Every byte therefore gives exactly two characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this exception only wraps an unexpected
            // failure.
            throw new IllegalStateException(e);
        }
    }
}
