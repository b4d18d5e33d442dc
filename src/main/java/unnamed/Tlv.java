/*
 * Builds tag-length-value byte encodings: wrapValue writes a one-byte tag, a short- or long-form
 * length, then the value, and readLength reads such a length back. Subclasses supply the tag and
 * the value bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class Tlv {
    short tag;

    public Tlv(short tag) {
        this.tag = tag;
    }

    // 0x81, 0x82 and 0x84 announce a 1-, 2- or 4-byte length; any other value is the length itself
    public static int readLength(byte[] data, int offset) {
        // Returns only the length, not the header size; the caller must move past 2, 3 or 5 bytes
        // for the long forms and 1 byte otherwise.
        int first = data[offset] & 255;
        if (first == 129) {
            return data[offset + 1] & 255;
        }
        if (first == 130) {
            return (data[offset + 2] & 255) + ((data[offset + 1] & 255) << 8);
        }
        if (first == 132) {
            // Big-endian; a length of 2^31 or more comes back negative.
            return (data[offset + 4] & 255) + ((data[offset + 3] & 255) << 8) + ((data[offset + 2] & 255) << 16) + ((data[offset + 1] & 255) << 24);
        }
        return first;
    }

    public final byte[] wrapValue(byte[] value) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Only the low byte of the tag is written.
        byteArrayOutputStream.write(this.tag & 255);
        // Picks the shortest form: 100 bytes get one length byte 0x64; 300 bytes get 0x82 0x01
        // 0x2C; 70000 bytes get 0x84 followed by four bytes.
        if (value.length > 65535) {
            byteArrayOutputStream.write(132);
            byteArrayOutputStream.write(value.length >>> 24);
            byteArrayOutputStream.write((value.length >> 16) & 255);
            byteArrayOutputStream.write((value.length >> 8) & 255);
            byteArrayOutputStream.write(value.length & 255);
        } else if (value.length > 255) {
            byteArrayOutputStream.write(130);
            byteArrayOutputStream.write((value.length >> 8) & 255);
            byteArrayOutputStream.write(value.length & 255);
        } else if (value.length > 127) {
            byteArrayOutputStream.write(129);
            byteArrayOutputStream.write(value.length);
        } else if (value.length >= 0) {
            byteArrayOutputStream.write(value.length);
        }
        byteArrayOutputStream.write(value, 0, value.length);
        return byteArrayOutputStream.toByteArray();
    }
}
