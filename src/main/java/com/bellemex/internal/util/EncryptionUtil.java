/*
 * Turns a string into its SHA-1 digest written as 40 lower-case hex characters, two for each of
 * the 20 digest bytes. A failure gives null rather than an exception.
 */
package com.bellemex.internal.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes ids before they leave the device. */
public final class EncryptionUtil {
    private EncryptionUtil() {
    }

    /** The SHA-1 of the text's UTF-8 bytes in lower-case hex, or null when it cannot be made. */
    public static String convertToSha1(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high nibble comes first, and masking with 0xF undoes sign extension. For
                // example, the byte 0xF3, which is -13, gives 15 and then 3, written "f3".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
