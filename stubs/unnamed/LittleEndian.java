// Stand-in for the speech SDK's little-endian writer of 16- and 32-bit numbers into a buffer.
package unnamed;

final class LittleEndian {
    private LittleEndian() {
    }

    static void writeShort(int value, byte[] buffer, int offset) {
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >> 8);
    }

    static void writeInt(int value, byte[] buffer, int offset) {
        writeShort(value, buffer, offset);
        writeShort(value >> 16, buffer, offset + 2);
    }
}
