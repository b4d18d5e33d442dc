/*
 * Checks a Base64 signature over a string against a Base64-encoded public key. verify rejects
 * empty input, and parsePublicKey turns the key text into a PublicKey. verifySignature then
 * initializes a verifier object with the key, feeds it the data bytes and returns its result for
 * the signature bytes. Every class and method on that path is reached by reflection, with names
 * rebuilt at run time by decodeString from stringTable. Reflective failures are unwrapped with
 * getCause, and checked exceptions leave through sneakyThrow.
 */
package ads2;

import android.text.TextUtils;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

@Keep
public final class SignatureVerifier {
    /**
     * Supplies both the index arguments that callers pass to decodeString and the per-character
     * steps it adds.
     */
    private static final byte[] stringTable = {};
    private static int stringKey = 203;

    private static PublicKey parsePublicKey(String encodedKey) {
        try {
            try {
                // Base64 flag 0 is the default alphabet; the decoded bytes are later wrapped by a
                // byte[] constructor looked up below.
                byte[] keyBytes = Base64.decode(encodedKey, 0);
                Object rsaInstance;
                try {
                    // Looks up a class and a static method taking a String, invoked with "RSA" to
                    // get the instance whose method later returns the PublicKey.
                    Object[] args = {"RSA"};
                    byte offset = stringTable[86];
                    int adjust = -stringTable[88];
                    Class<?> type = Class.forName(decodeString(offset, adjust, adjust | 0x90));
                    int nameOffset = stringTable[52] + 1;
                    byte nameAdjust = stringTable[12];
                    rsaInstance = type.getMethod(decodeString(nameOffset, nameAdjust, nameAdjust | 0x58), String.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps whatever the target threw; rethrowing the cause lets the
                    // catch clauses below see the real exception type.
                    throw e.getCause();
                }
                Object keyBytesHolder;
                try {
                    Object[] args = {keyBytes};
                    keyBytesHolder = Class.forName(decodeString(stringTable[12], -stringTable[88], 98)).getDeclaredConstructor(byte[].class).newInstance(args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                try {
                    Object[] args = {keyBytesHolder};
                    byte offset = stringTable[86];
                    int adjust = -stringTable[88];
                    Class<?> type = Class.forName(decodeString(offset, adjust, adjust | 0x90));
                    byte nameOffset = stringTable[24];
                    byte nameAdjust = stringTable[12];
                    return (PublicKey) type.getMethod(decodeString(nameOffset, nameAdjust, nameAdjust | 0x86), Class.forName(decodeString(stringTable[1], -stringTable[88], stringTable[12])))
                            .invoke(rsaInstance, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e2) {
                throw new IllegalArgumentException(e2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean verify(String encodedKey, String data, String encodedSignature) {
        // TextUtils.isEmpty treats null as empty, so any missing argument gives false before the
        // key is parsed; a malformed key throws instead.
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(encodedKey) && !TextUtils.isEmpty(encodedSignature)) {
            return verifySignature(parsePublicKey(encodedKey), data, encodedSignature);
        }
        return false;
    }

    private static boolean verifySignature(PublicKey publicKey, String signedData, String encodedSignature) {
        try {
            Object verifier;
            GeneralSecurityException error;
            try {
                Object[] args = {""};
                Class<?> type = Class.forName(decodeString(stringTable[14], -stringTable[88], 34));
                int nameOffset = stringTable[52] + 1;
                byte nameAdjust = stringTable[12];
                verifier = type.getMethod(decodeString(nameOffset, nameAdjust, nameAdjust | 0x58), String.class).invoke(null, args);
            } catch (Throwable e) {
                try {
                    throw e.getCause();
                } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException cause) {
                    error = cause;
                    return false;
                }
            }
            try {
                Object[] args = {publicKey};
                Class.forName(decodeString(stringTable[14], -stringTable[88], 34))
                        .getMethod(decodeString(-stringTable[32], stringTable[130], stringTable[52]), Class.forName(decodeString(stringTable[14], -stringTable[88], stringKey & 0x176)))
                        .invoke(verifier, args);
            } catch (Throwable e) {
                try {
                    throw e.getCause();
                } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException cause) {
                    error = cause;
                    return false;
                }
            }
            boolean verified;
            try {
                // getBytes uses the platform default charset, so the signer must have encoded the
                // data the same way.
                byte[] dataBytes = signedData.getBytes();
                try {
                    Object[] args = {dataBytes};
                    Class<?> type = Class.forName(decodeString(stringTable[14], -stringTable[88], 34));
                    int nameOffset = stringTable[22] - 1;
                    byte nameAdjust = stringTable[14];
                    type.getMethod(decodeString(nameOffset, nameAdjust, nameAdjust << 2), byte[].class).invoke(verifier, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // Malformed Base64 throws IllegalArgumentException, which is not among the
                // exceptions turned into false, so it reaches the caller.
                byte[] signatureBytes = Base64.decode(encodedSignature, 0);
                try {
                    Object[] args = {signatureBytes};
                    verified = (Boolean) Class.forName(decodeString(stringTable[14], -stringTable[88], 34))
                            .getMethod(decodeString(stringTable[22] - 1, stringTable[124], 61), byte[].class).invoke(verifier, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException cause) {
                error = cause;
                return false;
            }
            if (!verified) {
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a string from the lookup table; each character is derived from the previous one.
    private static String decodeString(int offset, int adjust, int length) {
        // The output has 37 - offset bytes. The first byte is 103 + adjust, and each later byte
        // adds stringTable[i2] - 3, with i2 starting at length + 4, so the third argument picks a
        // table position, not the size; offset 30 gives 7 bytes. The zero high byte makes each
        // byte one char, and intern returns the shared instance.
        byte[] b = new byte[(37 - offset)];
        int key = 103 + adjust;
        int i = -1;
        int i2 = length + 4;
        while (true) {
            i++;
            b[i] = (byte) key;
            if (i == b.length - 1) {
                return new String(b, 0).intern();
            }
            key += stringTable[i2] - 3;
            i2++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so a checked throwable leaves without a throws
        // clause. The method never returns; its RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
