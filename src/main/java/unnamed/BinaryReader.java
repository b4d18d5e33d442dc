/*
 * Static helpers that read little-endian integers, decoded strings and zero-terminated lengths out
 * of byte arrays.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import ads2.Logger2;

public class BinaryReader {
    private static final Logger2 logger = LoggerFactory.getLogger(BinaryReader.class);

    public static int readLeInt(byte[] data, int offset) {
        // Joins two little-endian 16-bit halves, the high half from offset + 2; bytes 01 00 00 80
        // give 0x80000001, a negative int.
        return (((data[offset + 2] & 255) | ((data[offset + 3] & 255) << 8)) & 65535) << 16 | (((data[offset] & 255) | ((data[offset + 1] & 255) << 8)) & 65535);
    }

    public static int readLeShort(byte[] data, int offset) {
        // Never negative: bytes FF FF give 65535.
        return (data[offset] & 255) | ((data[offset + 1] & 255) << 8);
    }

    /**
     * Strips only space characters, not tabs or newlines, from both ends; an all-space string
     * yields an empty string.
     */
    public static String trim(String text) {
        int length = text.length();
        int i = 0;
        char[] charArray = text.toCharArray();
        while (i < length && charArray[i] == ' ') {
            i++;
        }
        while (i < length && charArray[length - 1] == ' ') {
            length--;
        }
        return text.substring(i, length);
    }

    /**
     * Falls back to the platform default charset, after logging a warning, when charsetName is not
     * supported.
     */
    public static String decodeString(byte[] data, int offset, int length, String charsetName) {
        try {
            return new String(data, offset, length, charsetName);
        } catch (UnsupportedEncodingException e) {
            logger.warn();
            return new String(data, offset, length);
        }
    }

    public static long readLeUnsignedInt(byte[] data, int offset) {
        // Masking to 32 bits keeps the value unsigned: bytes FF FF FF FF give 4294967295 rather
        // than -1.
        return (((data[offset + 3] & 255) << 24) | ((data[offset + 2] & 255) << 16) | ((data[offset + 1] & 255) << 8) | (data[offset] & 255)) & 4294967295L;
    }

    /**
     * Counts bytes from offset up to the first zero byte, excluding it; with no zero byte before
     * the array ends, the scan throws ArrayIndexOutOfBoundsException.
     */
    public static int cStringLength(byte[] data, int offset) {
        logger.debug();
        int end = offset;
        while (data[end] != 0) {
            end++;
        }
        logger.debug();
        return end - offset;
    }
}
