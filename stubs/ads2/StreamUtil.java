// Stand-in for Amazon's stream helper: reads a stream to a string, or null on failure.
package ads2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class StreamUtil {
    static String readString(InputStream in) {
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
