// Stand-in for Play services' ad signal buffer: a writer of keys and varints and length-prefixed strings.
package ads2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class PayloadBuffer {
    static final class Writer {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        void write(int key) throws IOException {
            write((long) key);
        }

        void write(long value) throws IOException {
            while ((value & ~0x7FL) != 0) {
                out.write((int) (value & 0x7F) | 0x80);
                value >>>= 7;
            }
            out.write((int) value);
        }

        void write(String value) throws IOException {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            write((long) bytes.length);
            out.write(bytes);
        }
    }

    final Writer writer = new Writer();
}
