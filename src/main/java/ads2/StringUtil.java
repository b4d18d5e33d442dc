/*
 * encode takes the text's UTF-8 bytes, XORs them in place with mix's keystream and writes Base64
 * without line breaks; decode runs the same steps backwards. XOR with an identical stream undoes
 * itself, so decode(encode(t, k), k) gives back t. The remaining helpers stand alone and use
 * Locale.ROOT, so case changes do not vary with the device language.
 */
package ads2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * String helpers. encode/decode keep stored question text unreadable at rest: the text's UTF-8
 * bytes are mixed with a keystream made from a per-row key and stored as Base64.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String encode(String text, String key) {
        // Null text passes through as null, matching decode.
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(mix(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    /** Returns null for null or for text that encode did not make. */
    public static String decode(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            // Text that is not Base64 makes Base64.decode throw, which the catch turns into null;
            // a wrong key still decodes, to scrambled text.
            return new String(mix(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** True for null, empty or white space only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Trimmed and lower case. */
    public static String normalize(String text) {
        // Unlike isBlank, null text throws here because trim is called on it; transform behaves
        // the same.
        return text.trim().toLowerCase(Locale.ROOT);
    }

    /** Trimmed and upper case. */
    public static String transform(String text) {
        return text.trim().toUpperCase(Locale.ROOT);
    }

    /** The value followed by the suffix; an empty or missing value gives "", whatever the suffix. */
    public static String combine(String value, String suffix) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return value + suffix;
    }

    /** XOR with a stream of SHA-256 blocks of the key and the block number. */
    private static byte[] mix(byte[] bytes, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] block = null;
            for (int i = 0; i < bytes.length; i++) {
                // A new block every 32 bytes: SHA-256 of the key's UTF-8 bytes followed by the
                // decimal block number, so bytes 0 to 31 use "0" and byte 40 uses block "1" at
                // offset 8.
                if (i % 32 == 0) {
                    digest.update(key.getBytes(StandardCharsets.UTF_8));
                    block = digest.digest(Integer.toString(i / 32).getBytes(StandardCharsets.UTF_8));
                }
                // The input array itself is changed and returned.
                bytes[i] ^= block[i % 32];
            }
            return bytes;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
