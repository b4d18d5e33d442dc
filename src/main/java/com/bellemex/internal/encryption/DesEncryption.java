/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, carrying ciphertext as
 * uppercase hex text. The constructor builds the SecretKey and Cipher once and keeps both as
 * instance state, using reflective calls whose class and method names decodeString builds at run
 * time. encrypt and decrypt then pass bytes through process, with toHex and fromHex converting at
 * either end.
 */
package com.bellemex.internal.encryption;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.DESKeySpec;

public class DesEncryption {
    private static final String CIPHER_ENCRYPTION_SCHEME = "DES/ECB/PKCS5Padding";
    private static final String KEY_ENCRYPTION_SCHEME = "DES";
    private static final String HEX = "0123456789ABCDEF";
    private SecretKey mySecretKey;
    private Cipher myCipher;
    private static final byte[] encodedData = {29, 78, 80, 0, -6, 24, -18, 26, -71, 56, 18, 10, -6, 7, -2, -62, 24,
            41, 10, -5, 0, 16, 14, -38, 38, 8, -10, 14, -6, 24, -18, 26, -71, 56, 18, 10, -6, 7, -2, -62, 40, 21, 1,
            18, -10, 18, -38, 29, 23, -48, 30, 5, 20, -2, 6, 10, -6, 24, -18, -48, 72, -11, 1, 21, 0, -6, 14, 8, -72,
            72, 0, -8, 1, -50, 32, 29, 23, -35, 32, -8, 1, 1, 12, -6, 16, -14, 22, -12, -15, 21, 1, 18, -10, 18, 1,
            18, -40, 40, 8, 4, -16, 16, -8, 5};
    private static int decodeKey = 243;

    public DesEncryption(String encryptionKey) {
        // generate secretKey object based on text
        try {
            try {
                // DESKeySpec uses only the first 8 bytes of the UTF-8 key and throws
                // InvalidKeyException if there are fewer, which the catch below turns into
                // IllegalArgumentException.
                DESKeySpec keySpec = new DESKeySpec(encryptionKey.getBytes("UTF-8"));
                Object keySource;
                try {
                    keySource = Class.forName(decodeString(encodedData[86], decodeKey & 0x14e, encodedData[3])).
                            getMethod(decodeString(encodedData[99], encodedData[3], encodedData[42]), String.class).
                            invoke(null, KEY_ENCRYPTION_SCHEME);
                } catch (Throwable e) {
                    // Reflection wraps the called method's own exception in
                    // InvocationTargetException; unwrapping it lets the typed catch clauses below
                    // match the real cause.
                    throw e.getCause();
                }
                try {
                    mySecretKey = (SecretKey) Class.forName(decodeString(encodedData[86], decodeKey & 0x14e, encodedData[3])).
                            getMethod(decodeString(encodedData[13], encodedData[22] - 1, encodedData[42]), Class.forName(decodeString(decodeKey & 0x1f, encodedData[24], encodedData[3]))).
                            invoke(keySource, keySpec);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } catch (InvalidKeyException e) {
                throw new IllegalArgumentException("Invalid key supplied", e);
            } catch (UnsupportedEncodingException e) {
                // Returning on this exception or the next one leaves mySecretKey and myCipher
                // null; process then fails at init and returns null, so encrypt yields an empty
                // string.
                return;
            } catch (InvalidKeySpecException e) {
                return;
            }
            try {
                try {
                    myCipher = (Cipher) Class.forName(decodeString(encodedData[82], 90, encodedData[3])).
                            getMethod(decodeString(encodedData[99], encodedData[3], encodedData[42]), String.class).invoke(null, CIPHER_ENCRYPTION_SCHEME);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } catch (NoSuchPaddingException e) {
                return;
            } catch (NoSuchAlgorithmException e) {
                return;
            }
        } catch (Throwable undeclared) {
            // rethrow lets any remaining checked Throwable leave a constructor that declares none.
            throw rethrow(undeclared);
        }
    }

    protected static byte[] fromHex(String hex) {
        // Two hex digits make one byte, e.g. "0AFF" gives {10, -1}; a trailing odd character is
        // ignored, and non-hex text throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    protected static String toHex(byte[] array) {
        if (array == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(array.length * 2);

        for (int i = 0; i < array.length; i++) {
            // The byte widens with sign extension, so masking each nibble with 0x0F keeps
            // negatives right: -1 becomes 0xFFFFFFFF and prints "FF".
            int j = array[i];
            result.append(HEX.charAt(j >> 4 & 0x0F));
            result.append(HEX.charAt(j & 0x0F));
        }
        return result.toString();
    }

    public String encrypt(String data) {
        // Padding fills 8-byte blocks, so 5 input bytes become 8 and give 16 hex characters, while
        // 8 bytes become 16 and give 32.
        return toHex(process(Cipher.ENCRYPT_MODE, data.getBytes()));
    }

    public String decrypt(String data) {
        String result = null;
        byte[] b = process(Cipher.DECRYPT_MODE, fromHex(data));
        try {
            result = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return result;
    }

    private byte[] process(int opmode, byte[] data) {
        try {
            try {
                // Re-initialising on every call sets the mode for this run, because the same
                // cipher serves both encrypt and decrypt; a null cipher fails here and the catch
                // below returns null.
                myCipher.init(opmode, mySecretKey);
                try {
                    // Invokes a one-argument byte[] method, on myCipher, of the class that the
                    // constructor also loads; any Exception from it makes process return null.
                    return (byte[]) Class.forName(decodeString(encodedData[82], 90, encodedData[3])).
                            getMethod(decodeString(encodedData[3], encodedData[60], -encodedData[14]), byte[].class).invoke(myCipher, data);
                } catch (Throwable e) {
                    throw e.getCause();
                }

            } catch (Exception e) {
                return null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so the throwable leaves unchanged without a
     * throws clause; the RuntimeException return type only lets callers write "throw rethrow(e)",
     * and no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static String decodeString(int length, int byteIndex, int offset) {
        byte[] encrypted = encodedData;
        byte[] bytes = null;
        int index = -1;
        // Builds length + 7 characters: the first is 106 - 3 * offset, e.g. offset 2 starts at
        // 100, and each next one adds encodedData[dataIndex] - 3, reading forward from index 94 -
        // byteIndex.
        int value = (106 - (offset * 3));
        int dataIndex = (93 - byteIndex);
        int size = length + 5 + 2;
        char[] chars = new char[size];
        int lastIndex = size - 1;
        if (encrypted == null) {
            value = value + lastIndex - 3;
        }
        while (true) {
            index++;
            dataIndex++;
            chars[index] = (char) value;
            if (index == lastIndex) {
                bytes = new byte[chars.length];
                int i = 0;
                while (i < bytes.length) {
                    bytes[i] = (byte) chars[i];
                    i++;
                }
                // Each char is narrowed to one byte, and the hibyte-0 String constructor maps each
                // byte straight back to a char; intern returns the shared canonical instance.
                return new String(bytes, 0).intern();
            }
            value = value + encrypted[dataIndex];
            value -= 3;
        }
    }
}
