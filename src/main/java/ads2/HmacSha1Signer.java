/*
 * Signs data with HMAC-SHA1 through javax.crypto.Mac. The key object is built by reflection from a
 * class whose name is assembled at run time from encodedTable. A null key or null data gives an
 * empty array, and so do exceptions raised while building the key or running the Mac. getAlgorithm
 * returns a fresh random UUID string on each call.
 */
package ads2;

import java.lang.reflect.Constructor;
import java.security.Key;
import java.util.UUID;

import javax.crypto.Mac;

import unnamed.CryptoFacade;

/**
 * Computes an HMAC-SHA1 of the given data with the given key using the
 * {@code javax.crypto.Mac} facade.
 */
public final class HmacSha1Signer extends CryptoFacade {
  private static final byte[] encodedTable =
    new byte[] {
      46,
      -42,
      -67,
      53,
      7,
      -23,
      19,
      -25,
      72,
      -55,
      -17,
      -9,
      7,
      -6,
      3,
      63,
      -71,
      1,
      9,
      0,
      51,
      -39,
      -20,
      0,
      -17,
      11,
      -17,
      39,
      -28,
      -22,
      36,
      -31,
      9,
      0 
    };
  @Override public final String getAlgorithm() {
    return UUID.randomUUID().toString();
  }
  @Override public final byte[] apply(final byte[] key, final byte[] data) {
    try {
      if (key == null || data == null) return new byte[0];
      Key hmacKey;
      try {
        // Rebuilds a string from encodedTable, one byte at a time.
        byte seed = encodedTable[19];
        int index = 3 - seed * 2;
        int value = seed * 2 + 106;
        byte[] table = encodedTable;
        int length = 31 - seed * 2;
        int count = 0;
        byte[] chars = new byte[length];
        while (true) {
          index++;
          chars[count++] = (byte) value;
          if (count == length) {
            Class<?> hmacKeyClass =
                Class.forName(new String(chars, 0).intern());
            Constructor<?> construct =
               hmacKeyClass.getDeclaredConstructor(byte[].class, String.class);
            // The reflected constructor takes the raw key bytes and the algorithm name "HmacSHA1".
            hmacKey = (Key) construct.newInstance(key, "HmacSHA1");
            break;
          }
          value = value - table[index] - 2;
        }
      } catch (final Throwable t) {
        try {
          // Reflection failures arrive wrapped, so their cause is thrown again, and any Exception
          // ends in an empty array. A null cause makes the throw raise NullPointerException, which
          // lands in the same branch.
          throw t.getCause();
        } catch (final Exception e) {
          return new byte[0];
        }
      }
      try {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(hmacKey);
        return mac.doFinal(data);
      } catch (final Exception ignored) {
      }
      return new byte[0];
    } catch (final Throwable undeclared) {
      // Anything still thrown here leaves unchanged through rethrow, which always throws, so this
      // throw statement never completes.
      throw rethrow(undeclared);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable leaves as it is, even a
    // checked one.
    throw (T) thrown;
  }
}
