// Stand-in for the speech SDK's byte helper: reverses an array in place.
package unnamed;

final class ByteUtils {
    private ByteUtils() {
    }

    static void reverse(byte[] bytes) {
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte b = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = b;
        }
    }
}
